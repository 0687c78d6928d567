/*
 * Binds a CardView layout with a title and a subtitle text view; it has no included layouts and no
 * observed fields. mapBindings fills three slots: 0 is the root card, 1 the subtitle and 2 the
 * title. The private constructor passes slots 1 and 2 to TwoTextBinding. The only state is a dirty
 * flag, which invalidateAll sets to 1 and executeBindings clears to 0.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class CardTextBindingImpl extends TwoTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings reports true until the first executeBindings. Only bit 1
     * is used after that.
     */
    private long mDirtyFlags = -1;
    private final CardView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.subtitle_text_view, 1);
        sparseIntArray.put(ViewIds.title_text_view, 2);
    }

    public CardTextBindingImpl(DataBindingComponent bindingComponent, View view) {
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
        // The super constructor is told to observe zero fields, so no field change can ever call
        // for a rebind here.
        return false;
    }

    private CardTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[2]);
        CardView cardView = (CardView) objArr[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it for that
        // view.
        setRootTag(view);
        invalidateAll();
    }
}
