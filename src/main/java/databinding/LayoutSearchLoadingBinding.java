package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for layout_search_loading: the search screen's full-screen progress overlay. */
public class LayoutSearchLoadingBinding extends ViewDataBinding {

    public LayoutSearchLoadingBinding(View root) {
        super(null, root, 0);
    }

    public static LayoutSearchLoadingBinding bind(View root) {
        return new LayoutSearchLoadingBinding(root);
    }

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
