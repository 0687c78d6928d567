/*
 * Data-binding wrapper for a row whose only bound view is the label text view, created through the
 * library's inflate path with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for list_item: a content row's label. */
public class ListItemBinding extends SimpleBinding {
    public final TextView label;

    public ListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.label = root.findViewById(R.id.label);
        // Clears the layout's own tag, then setRootTag ties this binding to the root so
        // DataBindingUtil can find it from the view.
        root.setTag(null);
        setRootTag(root);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
