/*
 * Data binding around a single FrameLayout. With no inflate here, it is built from a view that is
 * already inflated, and callers place the row's content inside container.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_new_matches_redirect_item: the container that holds the row's scene. */
public class LayoutNewMatchesRedirectItemBinding extends SimpleBinding {
    public final FrameLayout container;

    public LayoutNewMatchesRedirectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = root.findViewById(R.id.container);
        // The plain tag is cleared before setRootTag records the binding, so the root carries only
        // the binding's tag.
        root.setTag(null);
        setRootTag(root);
    }
}
