/*
 * Binds a second CardView layout with the same shape: a subtitle in slot 1 and a title in slot 2,
 * no includes and nothing observed. The public constructor has mapBindings fill three slots, and
 * the private one hands slots 1 and 2 to TwoTextBinding and starts a first pass. A single dirty
 * flag tracks pending work: invalidateAll sets it to 1 and schedules a rebind, and executeBindings
 * resets it to 0.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class CardTextSecondBindingImpl extends TwoTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings true until the first pass. From then on the value is only 0 or
     * 1.
     */
    private long mDirtyFlags = -1;
    private final CardView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.subtitle_text_view, 1);
        sparseIntArray.put(ViewIds.title_text_view, 2);
    }

    public CardTextSecondBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // Nothing is registered for observation, since the super constructor gets a count of 0, so
        // this always returns false.
        return false;
    }

    private CardTextSecondBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        CardView cardView = (CardView) objArr[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
