/*
 * Inflates just_joined_dialog without a parent and keeps the root along with five views looked up
 * from it. It is a plain holder with no data binding, so the dialog code sets the image and text
 * and wires the three buttons.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.assameseshaadi.android.R;

/** Binding for just_joined_dialog: the just-joined profile's photo, the pitch and its three buttons. */
public class JustJoinedDialogBinding {
    private final View root;
    public final ImageView profileImage;
    public final TextView headingText;
    public final View upgradeButton;
    public final View laterButton;
    public final View closeButton;

    private JustJoinedDialogBinding(View root) {
        this.root = root;
        profileImage = root.findViewById(R.id.profile_image);
        headingText = root.findViewById(R.id.heading_text);
        upgradeButton = root.findViewById(R.id.upgrade_button);
        laterButton = root.findViewById(R.id.later_button);
        closeButton = root.findViewById(R.id.close_button);
    }

    public View getRoot() {
        return root;
    }

    public static JustJoinedDialogBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes are ignored at inflation.
        return new JustJoinedDialogBinding(inflater.inflate(R.layout.just_joined_dialog, null, false));
    }
}
