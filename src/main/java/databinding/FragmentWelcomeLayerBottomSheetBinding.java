/*
 * Finds the welcome layer sheet's photo, name, close and get-started views once, from a root that
 * is already inflated. It holds no state and binds no data.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for fragment_welcome_layer_bottom_sheet: the member's photo and name, close and get-started. */
public class FragmentWelcomeLayerBottomSheetBinding extends SimpleBinding {
    public final ImageView profileImage;
    public final TextView userName;
    /**
     * Both close and get-started are typed as plain View, so without a cast only View methods such
     * as click listeners are reachable.
     */
    public final View ivCross;
    public final View tvGotITBtn;

    public FragmentWelcomeLayerBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        profileImage = root.findViewById(R.id.profile_image);
        userName = root.findViewById(R.id.user_name);
        ivCross = root.findViewById(R.id.iv_cross);
        tvGotITBtn = root.findViewById(R.id.tv_got_it_btn);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }
}
