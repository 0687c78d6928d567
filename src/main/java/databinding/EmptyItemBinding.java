package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for empty_item: a placeholder row with no views of its own. */
public class EmptyItemBinding extends ViewDataBinding {

    public EmptyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public static EmptyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EmptyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.empty_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // No view of this layout is bound to an expression, so there is never a pass to run.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
