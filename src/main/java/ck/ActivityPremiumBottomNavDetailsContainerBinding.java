/*
 * Finds the details container's views once, when the binding is made from an inflated root, and
 * keeps them in final fields for the activity to fill. The toolbar is reached through a nested
 * holder, because it sits inside an included layout and is looked up under that layout's root.
 */
package ck;

import android.view.View;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for activity_premium_bottom_nav_details_container: a toolbar over a fragment container. */
public class ActivityPremiumBottomNavDetailsContainerBinding extends SimpleBinding {
    public final LayoutToolbarBinding toolbarLayout;
    public final FrameLayout fragmentContainer;

    public ActivityPremiumBottomNavDetailsContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The holder searches inside the include's root. If R.id.toolbarLayout is not in the
        // layout, a null root reaches the holder's constructor and findViewById throws a
        // NullPointerException.
        toolbarLayout = new LayoutToolbarBinding(root.findViewById(R.id.toolbarLayout));
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
        root.setTag(null);
        setRootTag(root);
    }

    /** The included toolbar layout. */
    public static final class LayoutToolbarBinding {
        public final androidx.appcompat.widget.Toolbar toolbar;

        LayoutToolbarBinding(View root) {
            toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
