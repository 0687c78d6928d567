/*
 * Holds the dismiss image and explore button of wellavel_banner_not_live for a caller to wire; no
 * variables are bound. It is created by inflateInternal from the data binding library, and the
 * cast to this class relies on the binding mapper returning it for this layout.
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

/** Binding for wellavel_banner_not_live: the banner while no event is live: explore events and dismiss. */
public class EventBannerBinding extends SimpleBinding {
    public final ImageView btnDismiss;
    public final Button btnExploreEvents;

    public EventBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.btnDismiss = root.findViewById(R.id.btn_dismiss);
        this.btnExploreEvents = root.findViewById(R.id.btn_explore_events);
        // Clearing the layout tag before setRootTag leaves only this binding recorded on the root.
        root.setTag(null);
        setRootTag(root);
    }

    public static EventBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_banner_not_live, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
