/*
 * Holds the two views of an inflated wellavel_real_time_fragment layout, an ExpandableLayout and a
 * FrameLayout, obtained through data binding in inflate or by passing an inflated root to the
 * constructor.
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
import com.zalvara.android.ui.custom.ExpandableLayout;

/** Binding for wellavel_real_time_fragment: the real-time live-event card, an expandable frame that the card scenes enter. */
public class ShaadiLiveRealTimeFragmentBinding extends SimpleBinding {
    public final ExpandableLayout expandableLayout;
    public final FrameLayout flMain;

    public ShaadiLiveRealTimeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A missing id makes findViewById return null, so either field may be null.
        this.expandableLayout = root.findViewById(R.id.expandable_layout);
        this.flMain = root.findViewById(R.id.fl_main);
        // The tag is cleared first so nothing set on the root during inflation survives
        // setRootTag.
        root.setTag(null);
        setRootTag(root);
    }

    public static ShaadiLiveRealTimeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException unless data binding creates this class for this layout.
        return (ShaadiLiveRealTimeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_real_time_fragment, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
