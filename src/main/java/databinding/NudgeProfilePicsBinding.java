/*
 * Resolves three picture views and a count badge with its text inside a given root view. It has no
 * inflate method and its constructor is package-private, so it is built by code in this package,
 * such as NudgeBottomSheetBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_nudge_profile_pics: three profile pictures and the count badge. */
public final class NudgeProfilePicsBinding implements ViewBinding {
    private final View root;
    public final ImageView ivPic1;
    public final ImageView ivPic2;
    public final ImageView ivPic3;
    public final View containerCount;
    public final TextView tvCount;

    NudgeProfilePicsBinding(View root) {
        this.root = root;
        this.ivPic1 = root.findViewById(R.id.iv_pic1);
        this.ivPic2 = root.findViewById(R.id.iv_pic2);
        this.ivPic3 = root.findViewById(R.id.iv_pic3);
        this.containerCount = root.findViewById(R.id.container_count);
        this.tvCount = root.findViewById(R.id.tv_count);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
