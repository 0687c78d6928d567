/*
 * Base type for the event layout binding, exposing its two included layouts as child bindings.
 * Both static inflate methods end in ViewDataBinding.inflateInternal with the event_layout
 * resource, and the result is cast to this type. The three-argument form supplies
 * DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class EventLayoutBinding extends ViewDataBinding {
    public final OnboardingFooterBaseBinding mainContent;
    public final RecyclerListBinding tipBottomsheet;

    protected EventLayoutBinding(Object obj, View view, int i10, OnboardingFooterBaseBinding onboardingFooterBaseBinding, RecyclerListBinding recyclerListBinding) {
        super(obj, view, i10);
        this.mainContent = onboardingFooterBaseBinding;
        this.tipBottomsheet = recyclerListBinding;
    }

    /**
     * z10 is passed straight through as inflateInternal's attach-to-parent flag.
     */
    public static EventLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (EventLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.event_layout, viewGroup, z10, obj);
    }
}
