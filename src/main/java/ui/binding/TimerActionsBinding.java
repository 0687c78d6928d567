/*
 * Binds a timer card that uses a root frame around a motion layout, a card with a content layout,
 * title, subtitle, call-to-action text, separator, thumbnail and timer view, plus two included
 * child layouts: a semi-transparent background and a top bar. The constructor maps twelve slots,
 * passes them to the parent class, clears the tags on the root frame and motion layout, links both
 * children and invalidates. A dirty mask under the object lock uses 0x1 for a background change,
 * 0x2 for a top bar change and 0x4 for a full invalidation. executeBindings clears the mask and
 * then rebinds the background child followed by the top bar child.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.BR;
import ui.R;

public class TimerActionsBinding extends TimerMotionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexes;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // Slot 0, the root frame, includes the background into slot 2. Slot 1, the motion layout,
        // includes the top bar into slot 3.
        includedLayouts.setIncludes(0, new String[] {"leave_semi_transparent_background"}, new int[] {2}, new int[] {R.layout.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[] {"event_actions_top_bar"}, new int[] {3}, new int[] {R.layout.event_actions_top_bar});
        viewIndexes = new android.util.SparseIntArray();
        // Slots 4 to 11 are found by id. The view with id titleLabel goes into slot 6, which the
        // parent stores as titleText.
        viewIndexes.put(R.id.cardView, 4);
        viewIndexes.put(R.id.contentLayout, 5);
        viewIndexes.put(R.id.titleLabel, 6);
        viewIndexes.put(R.id.separator, 7);
        viewIndexes.put(R.id.subtitleText, 8);
        viewIndexes.put(R.id.ctaText, 9);
        viewIndexes.put(R.id.thumbnail, 10);
        viewIndexes.put(R.id.timer, 11);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    public TimerActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexes));
    }
    private TimerActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: 0 for the background and 1 for the top bar. The slot
        // arguments follow the parent's order: thumbnail 10, card 4, background 2, content 5,
        // motion 1, timer 11, top bar 3, title 6, subtitle 8, call-to-action 9, separator 7.
        super(bindingComponent, root, 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (ui.binding.SemiTransparentBackgroundBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (com.zalvara.android.wellavel.presentation.wellavel_container.view.TimerView) bindings[11]
            , (ui.binding.ShapeableImagesBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Both children are linked here so that their BR.all notices reach onFieldChange and set
        // bit 0x1 or bit 0x2.
        setContainedBinding(this.semiTransparentBackground);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.motionLayout.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Called after every field and link is in place, so the first scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the single 0x4 bit, then invalidates each child so that
                // all three bindings are pending.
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
        // The children are checked outside the lock, after this binding's own bits.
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
        // For example, a BR.all notice on local field 1 sets 0x2 and returns true. Unknown ids
        // return false.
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
            // Zeroed before the children rebind, so notices that arrive during their execution
            // schedule another pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
        ViewDataBinding.executeBindingsOn(this.topBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
