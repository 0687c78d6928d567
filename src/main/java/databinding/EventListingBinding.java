/*
 * Exposes the tab strip and ViewPager2 of item_wellavel_event_listing_tabs. The caller gives the
 * pager an adapter and links the tabs to it. inflate runs through the data binding library's
 * inflateInternal with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.assameseshaadi.android.R;
import com.google.android.material.tabs.TabLayout;

/** Binding for item_wellavel_event_listing_tabs: the Upcoming/Completed tabs over their pages. */
public class EventListingBinding extends SimpleBinding {
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    public EventListingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tabs = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.view_pager);
        // The root's tag stays as inflated here; setRootTag only adds this binding to the root.
        setRootTag(root);
    }

    public static EventListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventListingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_wellavel_event_listing_tabs,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
