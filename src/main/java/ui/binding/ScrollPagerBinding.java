/*
 * Holds the tips pager and its indicator tabs for a concrete binding, and inflates
 * item_live_during_event_tips through the data-binding library; the short inflate passes the
 * default component to the long one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base type for item_wellavel_during_event_tips: the ice-breaker tips pager and its indicator. */
public abstract class ScrollPagerBinding extends ViewDataBinding {
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final com.google.android.material.tabs.TabLayout pagerIndicator;

    protected ScrollPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.viewpager2.widget.ViewPager2 viewPager,
            com.google.android.material.tabs.TabLayout pagerIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * Works the same as the four-argument form, using DataBindingUtil's default component.
     */
    public static ScrollPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScrollPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ScrollPagerBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.item_live_during_event_tips, root, attachToRoot, bindingComponent);
    }
}
