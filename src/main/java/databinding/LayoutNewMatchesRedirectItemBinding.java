package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_new_matches_redirect_item: the container that holds the row's scene. */
public class LayoutNewMatchesRedirectItemBinding extends ViewDataBinding {
    public final FrameLayout container;

    public LayoutNewMatchesRedirectItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.container = root.findViewById(R.id.container);
        root.setTag(null);
        setRootTag(root);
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
