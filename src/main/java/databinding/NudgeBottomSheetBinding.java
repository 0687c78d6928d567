/*
 * Inflates nudge_bottom_sheet and resolves its close icon and its two buttons by id. The
 * profile-picture block is wrapped in a NudgeProfilePicsBinding built from the
 * profile_pic_container view, so its pictures and count are reached through profilePicContainer.
 * inflate adds the root to parent only when asked, and then parent must be non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding for nudge_bottom_sheet: the close icon, the profile pictures and the two buttons. */
public final class NudgeBottomSheetBinding implements ViewBinding {
    private final View root;
    public final ImageView ivClose;
    public final NudgeProfilePicsBinding profilePicContainer;
    public final Button btnConfirm;
    public final Button btnCancel;

    private NudgeBottomSheetBinding(View root) {
        this.root = root;
        this.ivClose = root.findViewById(R.id.iv_close);
        // The container must exist in this layout, because the nested constructor calls
        // findViewById on it straight away.
        this.profilePicContainer = new NudgeProfilePicsBinding(root.findViewById(R.id.profile_pic_container));
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static NudgeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nudge_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NudgeBottomSheetBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
