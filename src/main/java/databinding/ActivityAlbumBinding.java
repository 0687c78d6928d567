/*
 * Holds direct references to the album screen's four views, looked up once from the given root.
 * findViewById returns null for an id the layout lacks, so any of these fields can be null and
 * callers must allow for that. There is no inflate helper here; the root comes from whoever
 * inflates activity_album.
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
 * Binding of activity_album: the photo album's pager, its close button and photo counter, and the
 * relationship buttons under the photos.
 */
public class ActivityAlbumBinding extends SimpleBinding {
    public final ZoomImageViewPager viewer;
    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView counterText;
    public final RelationshipActionsView relationshipActionView;

    public ActivityAlbumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        viewer = root.findViewById(R.id.viewer);
        closeButton = root.findViewById(R.id.close_button);
        counterText = root.findViewById(R.id.counter_text);
        relationshipActionView = root.findViewById(R.id.relationship_action_view);
        root.setTag(null);
        setRootTag(root);
    }
}
