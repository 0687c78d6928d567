package databinding;

import android.view.View;
import ui.binding.SimpleBinding;

import androidx.databinding.ViewDataBinding;

/** Binding for layout_search_loading: the search screen's full-screen progress overlay. */
public class LayoutSearchLoadingBinding extends SimpleBinding {

    public LayoutSearchLoadingBinding(View root) {
        super(null, root, 0);
    }

    public static LayoutSearchLoadingBinding bind(View root) {
        return new LayoutSearchLoadingBinding(root);
    }
}
