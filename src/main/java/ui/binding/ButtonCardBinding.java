/*
 * Binds a two-button card: a root frame, a card with a first and a second button, and an included
 * semi-transparent background layout. The constructor maps six view slots, hands them to the
 * parent class, links the background child, clears the root tag and invalidates. A dirty mask
 * guarded by the object lock uses 0x1 for a change reported by the background child and 0x2 for a
 * full invalidation. executeBindings clears the mask and rebinds only the child.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BR;
import ui.R;

public class ButtonCardBinding extends TwoButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // Only slot 0, the root frame, has an include: the background layout, placed in slot 1.
        includedLayouts.setIncludes(0, new String[] {"leave_semi_transparent_background"}, new int[] {1}, new int[] {R.layout.leave_semi_transparent_background});
        viewIndexes = new android.util.SparseIntArray();
        // Views without binding tags are located by id: frame layout in slot 2, card in 3, second
        // button in 4 and first button in 5, which fills all six slots.
        viewIndexes.put(R.id.frameLayout, 2);
        viewIndexes.put(R.id.cardView, 3);
        viewIndexes.put(R.id.secondButton, 4);
        viewIndexes.put(R.id.firstButton, 5);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public ButtonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
    }
    private ButtonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the background child. Slots 5 and 4 are passed as the first
        // and second button, in that order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (ui.binding.SemiTransparentBackgroundBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Links the child so its notices arrive at onFieldChange as local field 0.
        setContainedBinding(this.semiTransparentBackground);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, dropping any pending 0x1, before
                // invalidating the child and scheduling a rebind.
                dirtyFlags = 0x2L;
        }
        this.semiTransparentBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (semiTransparentBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. A BR.all notice from the background sets bit 0x1, and other
        // field ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSemiTransparentBackground((ui.binding.SemiTransparentBackgroundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSemiTransparentBackground(ui.binding.SemiTransparentBackgroundBinding SemiTransparentBackground, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared first, so changes reported while the child rebinds are kept for
            // the next pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
