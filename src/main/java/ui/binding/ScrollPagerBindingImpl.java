/*
 * Binds a layout whose root LinearLayout holds a ViewPager2 and a TabLayout, and has no
 * expressions to evaluate. The public constructor has ViewDataBinding.mapBindings gather three
 * views into an array by the slots in sViewsWithIds. The private constructor passes slots 1 and 2
 * to the base class and keeps slot 0 as the root. Dirty state is one flag guarded by the instance
 * lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for item_wellavel_during_event_tips. */
public class ScrollPagerBindingImpl extends ScrollPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the pager is 1 and the indicator 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.viewPager, 1);
        sViewsWithIds.put(res.ViewIds.pagerIndicator, 2);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public ScrollPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScrollPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.viewpager2.widget.ViewPager2) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so the first binding pass is pending as soon as the
        // object exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
