/*
 * Inflates empty_item through the data binding library's inflateInternal and keeps no view
 * references or variables, which gives a list a binding for a row with nothing to fill.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for empty_item: a placeholder row with no views of its own. */
public class EmptyItemBinding extends SimpleBinding {

    public EmptyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's layout tag is cleared first; setRootTag then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    public static EmptyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmptyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
