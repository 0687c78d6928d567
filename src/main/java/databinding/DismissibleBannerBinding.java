/*
 * Holds the close and explore buttons of wellavel_dismissible_banner for a caller to wire, and
 * binds no variables of its own. inflate goes through the data binding library's inflateInternal,
 * whose binding mapper creates this class for the layout, so the cast holds only while that
 * mapping is in place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_dismissible_banner: the list row inviting to the live events: explore and close. */
public class DismissibleBannerBinding extends SimpleBinding {
    public final ImageView closeButton;
    public final Button exploreEventsButton;

    public DismissibleBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is absent from the layout, so either field can be
        // null.
        this.closeButton = root.findViewById(R.id.close_button);
        this.exploreEventsButton = root.findViewById(R.id.explore_events_button);
        root.setTag(null);
        setRootTag(root);
    }

    public static DismissibleBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DismissibleBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_dismissible_banner, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
