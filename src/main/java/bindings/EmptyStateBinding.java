/*
 * Inflates the empty-state layout and registers itself as the root's tag. It has no variables and
 * no bind step, so the card shows only what its XML defines.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_empty_state: the live widget's card when there is no event to show. */
public class EmptyStateBinding extends SimpleBinding {
    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Swapping the layout tag for this binding is what lets DataBindingUtil.getBinding(root)
        // find it later.
        root.setTag(null);
        setRootTag(root);
    }

    public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmptyStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_empty_state, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
