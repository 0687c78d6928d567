/*
 * Has the same shape as ActivityAlbumBinding but reads the redesigned layout: the close button,
 * counter and relationship buttons come from iv_close, tv_counter and action_view. Lookups use
 * findViewById, so a missing id leaves its field null. The root's plain tag is cleared before
 * setRootTag stores this binding on the root.
 */
package databinding;

import android.view.View;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;
import com.zalvara.android.ui.custom.ZoomImageViewPager;

import app.relationship.views.RelationshipActionsView;

/**
 * Binding of activity_album_redesign: the photo album's pager, its close button and photo counter, and the
 * relationship buttons under the photos.
 */
public class ActivityAlbumRedesignBinding extends SimpleBinding {
    public final ZoomImageViewPager viewer;
    public final android.widget.ImageButton ivClose;
    public final android.widget.TextView tvCounter;
    public final RelationshipActionsView actionView;

    public ActivityAlbumRedesignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        viewer = root.findViewById(R.id.viewer);
        ivClose = root.findViewById(R.id.iv_close);
        tvCounter = root.findViewById(R.id.tv_counter);
        actionView = root.findViewById(R.id.action_view);
        root.setTag(null);
        setRootTag(root);
    }
}
