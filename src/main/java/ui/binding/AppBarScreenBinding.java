/*
 * Binds the waiting top bar with no variables: mapBindings fills six slots, the root LinearLayout
 * at 0 and the five named views at 1 to 5, and those become the base class's fields. Invalidation
 * sets one dirty bit and a pass only clears it, so the binding's work is handing out view
 * references.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for wellavel_waiting_top_bar. */
public class AppBarScreenBinding extends AppBarScreenBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the bindings indices cast in the private constructor and
        // stay below the count of 6 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.backButton, 1);
        sViewsWithIds.put(res.ViewIds.timerText, 2);
        sViewsWithIds.put(res.ViewIds.matchCountButton, 3);
        sViewsWithIds.put(com.assameseshaadi.android.R.id.badgeIcon, 4);
        sViewsWithIds.put(com.assameseshaadi.android.R.id.matchCountText, 5);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;

    public AppBarScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AppBarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever watched, which is why onFieldChange can
        // return false.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.view.View) bindings[3],
                (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first pass, so a fresh binding reports pending until
        // that pass runs.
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
            // Nothing is bound, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
