/*
 * Binds a content card: a root frame around a frame layout and card, a linear content layout with
 * header, body and title text views, and an included semi-transparent background. The constructor
 * maps eight slots, passes them to the parent class in its parameter order, links the background
 * child and invalidates. A lock-guarded dirty mask uses 0x1 for a reported background change and
 * 0x2 for a full invalidation. executeBindings clears the mask and rebinds the child.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BR;
import ui.R;

public class ContentCardBinding extends TextCardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0, the root frame, includes the background layout into slot 1.
        includedLayouts.setIncludes(0, new String[] {"leave_semi_transparent_background"}, new int[] {1}, new int[] {R.layout.leave_semi_transparent_background});
        viewIndexes = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id: frame layout 2, card 3, content layout 4, header 5, body 6
        // and title 7.
        viewIndexes.put(R.id.frameLayout, 2);
        viewIndexes.put(R.id.cardView, 3);
        viewIndexes.put(R.id.contentLayout, 4);
        viewIndexes.put(R.id.headerText, 5);
        viewIndexes.put(R.id.bodyText, 6);
        viewIndexes.put(R.id.contentTitle, 7);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }
    private ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field for the background child. The order of the slot arguments
        // follows the parent constructor, not the slot numbers: header 5, card 3, background 1,
        // body 6, content 4, title 7, frame 2.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (ui.binding.SemiTransparentBackgroundBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Without this link, changes inside the background binding would not reach onFieldChange
        // here.
        setContainedBinding(this.semiTransparentBackground);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to the single full-invalidation bit. The child is then
                // invalidated on its own.
                dirtyFlags = 0x2L;
        }
        this.semiTransparentBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock, then asks the child outside the lock.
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
        switch (localFieldId) {
            case 0 :
                return onChangeSemiTransparentBackground((ui.binding.SemiTransparentBackgroundBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any notice other than BR.all returns false and leaves the mask unchanged.
     */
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
            // The mask is zeroed before the child rebinds, so a change reported meanwhile triggers
            // another pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
