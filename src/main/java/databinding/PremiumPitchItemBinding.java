/*
 * Inflates premium_pitch_item and exposes the container, title, masked number, description and
 * both buttons as final fields, with the profile pictures wrapped in their own nested binding.
 * inflate is the only factory since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/**
 * Binding for premium_pitch_item: the upgrade pitch card of the stacked inbox, with the accepted
 * profiles' pictures, the title, masked number and description, and the two buttons.
 */
public final class PremiumPitchItemBinding implements ViewBinding {
    private final View root;
    public final View layoutContainer;
    public final NudgeProfilePicsBinding profilePicContainer;
    public final TextView tvTitle;
    public final TextView tvMobileNo;
    public final TextView tvDescription;
    public final Button btnViewPlan;
    public final Button btnCancel;

    private PremiumPitchItemBinding(View root) {
        this.root = root;
        this.layoutContainer = root.findViewById(R.id.layout_container);
        // The found container view is handed to NudgeProfilePicsBinding, so the pictures are
        // reached through that nested binding rather than as plain views.
        this.profilePicContainer = new NudgeProfilePicsBinding(root.findViewById(R.id.profile_pic_container));
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMobileNo = root.findViewById(R.id.tv_mobile_no);
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.btnViewPlan = root.findViewById(R.id.btn_view_plan);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static PremiumPitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new view rather than the parent while the parent
        // still supplies layout params. When attaching, the view is added by hand, so parent must
        // be non-null then.
        View root = inflater.inflate(R.layout.premium_pitch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PremiumPitchItemBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
