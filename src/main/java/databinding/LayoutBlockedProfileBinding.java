/*
 * Wraps the blocked-profile layer and keeps its backdrop image, message content and upgrade
 * button, found once in the constructor. Callers get it from inflate, then set the image and wire
 * the button through the public fields. The class itself sets no content or listeners.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding of layout_blocked_profile: a blurred backdrop with the blocked message and an upgrade button. */
public final class LayoutBlockedProfileBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final View content;
    @NonNull
    public final Button upgradeButton;

    private LayoutBlockedProfileBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backgroundImage = rootView.findViewById(R.id.background_image);
        content = rootView.findViewById(R.id.content);
        upgradeButton = rootView.findViewById(R.id.upgrade_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBlockedProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root its layout params. The
        // view is then added only when attachToParent is true and a parent is given.
        View root = inflater.inflate(R.layout.layout_blocked_profile, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LayoutBlockedProfileBinding(root);
    }
}
