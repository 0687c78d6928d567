/*
 * Binds a card view that holds three text views and has no includes and no observed fields. The
 * constructor maps four slots, keeps the card in a private field, clears its tag and invalidates.
 * The dirty mask has one meaningful bit, 0x1, which invalidateAll sets and executeBindings clears,
 * with nothing else to rebind.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.R;

public class CardTextBinding extends TextPairBinding {

    /**
     * With no includes, mapBindings is given null and fills the four slots only from the root and
     * the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(R.id.actionText, 1);
        viewIndexes.put(R.id.titleText, 2);
        viewIndexes.put(R.id.descriptionText, 3);
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardView;

    public CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexes));
    }
    private CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false
        // for every call.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone marks the binding as pending until executeBindings resets the mask
                // to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
