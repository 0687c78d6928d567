/*
 * Binds a card layout made of a root frame, an inner constraint layout and two included child
 * layouts: a semi-transparent background and a top bar. The constructor maps the inflated view
 * tree into a slot array, passes the slots to the parent class, links both children to this
 * binding and then invalidates everything. One 64-bit dirty mask, read and written under the
 * object lock, records what needs rebinding: 0x1 for the background child, 0x2 for the top bar
 * child and 0x4 for a full invalidation. executeBindings clears the mask and rebinds both
 * children.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BR;
import ui.R;

public class ActionBarLayoutBinding extends ActionsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root frame, holds the background include, which lands in slot 2. Slot 1, the
        // constraint layout, holds the top bar include, which lands in slot 3.
        includedLayouts.setIncludes(0, new String[] {"leave_semi_transparent_background"}, new int[] {2}, new int[] {R.layout.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[] {"event_actions_top_bar"}, new int[] {3}, new int[] {R.layout.event_actions_top_bar});
        viewIndexes = new android.util.SparseIntArray();
        // The card view is found by its id rather than by a binding tag and goes into slot 4, the
        // last of the five slots.
        viewIndexes.put(R.id.cardView, 4);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public ActionBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }
    private ActionBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (ui.binding.SemiTransparentBackgroundBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ui.binding.ShapeableImagesBinding) bindings[3]
            );
        // Linking the child lets its change notices reach onFieldChange here, where they set the
        // matching dirty bit.
        setContainedBinding(this.semiTransparentBackground);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Runs last, so every view field and child link is set before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with the single full-invalidation bit. The
                // children are invalidated separately on the next lines.
                dirtyFlags = 0x4L;
        }
        this.semiTransparentBackground.invalidateAll();
        this.topBar.invalidateAll();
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
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the background child and local field 1 is the top bar child. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSemiTransparentBackground((ui.binding.SemiTransparentBackgroundBinding) object, fieldId);
            case 1 :
                return onChangeTopBar((ui.binding.ShapeableImagesBinding) object, fieldId);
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
    private boolean onChangeTopBar(ui.binding.ShapeableImagesBinding TopBar, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children rebind, so a change reported while they run
            // sets a bit again and causes another pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
        ViewDataBinding.executeBindingsOn(this.topBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
