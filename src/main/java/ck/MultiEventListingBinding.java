/*
 * Binds the multi-event listing activity's ribbon and fragment frame. It also offers an inflate
 * entry that builds the binding through data binding's own inflation path instead of calling the
 * constructor.
 */
package ck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;
import com.zalvara.android.wellavel.presentation.wellavel_ribbon.FenteRioRibbonView;

/**
 * Binding for activity_wellavel_multi_event_listing: the live-event ribbon above the frame that
 * holds the page's fragments.
 */
public class MultiEventListingBinding extends SimpleBinding {
    public final FenteRioRibbonView endStateView;
    public final FrameLayout contentFragment;

    public MultiEventListingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        endStateView = root.findViewById(R.id.end_state_view);
        contentFragment = root.findViewById(R.id.content_fragment);
        setRootTag(root);
    }

    public static MultiEventListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding that data binding's mapper
        // gives for it. The cast throws ClassCastException if the mapper maps this layout to
        // another binding class. With attachToRoot set, the inflated view is also added to root.
        return (MultiEventListingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wellavel_multi_event_listing,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
