/*
 * Holds the single frame of an inflated wellavel_stoppage_activity layout, made through data
 * binding in inflate or from an inflated root; it keeps no state besides this frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_stoppage_activity: the frame that holds the one stoppage shown. */
public class ShaadiLiveStoppageBinding extends SimpleBinding {
    public final FrameLayout flMain;

    public ShaadiLiveStoppageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null if the layout lacks fl_main.
        flMain = root.findViewById(R.id.fl_main);
        setRootTag(root);
    }

    public static ShaadiLiveStoppageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException unless data binding maps this layout to this class.
        return (ShaadiLiveStoppageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_stoppage_activity, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
