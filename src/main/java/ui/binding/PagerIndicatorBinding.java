/*
 * Holds the past-event videos pager and its tab indicator for a concrete binding, and inflates
 * their layout through the data-binding library; the short inflate delegates to the long one with
 * the default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base type for wellavel_glimpse_of_past_events: the past-event videos pager and its indicator. */
public abstract class PagerIndicatorBinding extends ViewDataBinding {
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final com.google.android.material.tabs.TabLayout pagerIndicator;

    protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.viewpager2.widget.ViewPager2 viewPager,
            com.google.android.material.tabs.TabLayout pagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * Takes DataBindingUtil's default component, so callers need not pass one.
     */
    public static PagerIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PagerIndicatorBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.live_glimpse_of_past_events, root, attachToRoot, bindingComponent);
    }
}
