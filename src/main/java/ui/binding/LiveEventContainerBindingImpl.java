/*
 * Binds the live event container: a FrameLayout root, an inner MotionLayout and 14 more slots, two
 * of which are included bindings (the background and the top bar). mapBindings fills 16 slots,
 * which the private constructor casts in the order LiveEventContainerBinding expects. No
 * expressions are bound: each pass clears the flags and runs both children. A whole-object change
 * in either child sets its own flag bit, so hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalvara.android.wellavel.presentation.wellavel_container.view.TimerView;

import ui.BR;
import res.LayoutIds;
import res.ViewIds;

public class LiveEventContainerBindingImpl extends LiveEventContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the background changed, bit 2 the top bar changed, and bit 4 a full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        // Slot 0 holds the background include, placed at slot 2. Slot 1, the MotionLayout, holds
        // the top bar include at slot 3.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{2}, new int[]{LayoutIds.leave_semi_transparent_background});
        includedLayouts.setIncludes(1, new String[]{"event_actions_top_bar"}, new int[]{3}, new int[]{LayoutIds.event_actions_top_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id-mapped views take slots 4 to 15. For instance, timer_view goes to slot 15 and is cast
        // to TimerView in the constructor, so that view must have that type in the layout or the
        // cast throws.
        sparseIntArray.put(ViewIds.card_view, 4);
        sparseIntArray.put(ViewIds.buttons_container, 5);
        sparseIntArray.put(ViewIds.cta_text, 6);
        sparseIntArray.put(ViewIds.skip_text, 7);
        sparseIntArray.put(ViewIds.countdown_text, 8);
        sparseIntArray.put(ViewIds.left_image, 9);
        sparseIntArray.put(ViewIds.status_text, 10);
        sparseIntArray.put(ViewIds.title_text, 11);
        sparseIntArray.put(ViewIds.right_image, 12);
        sparseIntArray.put(ViewIds.subtitle_text, 13);
        sparseIntArray.put(ViewIds.third_image, 14);
        sparseIntArray.put(ViewIds.timer_view, 15);
    }

    public LiveEventContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Each child's pending bindings run after this binding's flags are cleared, so the whole
        // tree is bound in one pass.
        ViewDataBinding.executeBindingsOn(this.semiTransparentBackground);
        ViewDataBinding.executeBindingsOn(this.topBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The top bar is asked only when the background has nothing pending.
        return this.semiTransparentBackground.hasPendingBindings() || this.topBar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // After this the flags are exactly 4. A pending bit 1 or 2 is overwritten because both
            // children are invalidated directly on the next lines.
            this.mDirtyFlags = 4L;
        }
        this.semiTransparentBackground.invalidateAll();
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // Field 0 is the background and 1 the top bar, within the count of 2 given to the super
        // constructor. Other ids return false.
        if (i10 == 0) {
            return onLeaveBackgroundChanged((SemiTransparentBackgroundBinding) obj, i11);
        }
        if (i10 != 1) {
            return false;
        }
        return onTopBarChanged((ShapeableImagesBinding) obj, i11);
    }

    private LiveEventContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 2, (ShapeableImageView) objArr[14], (MaterialCardView) objArr[4], (SemiTransparentBackgroundBinding) objArr[2], (LinearLayout) objArr[5], (MotionLayout) objArr[1], (ShapeableImageView) objArr[9], (ShapeableImageView) objArr[12], (TimerView) objArr[15], (ShapeableImagesBinding) objArr[3], (TextView) objArr[8], (TextView) objArr[11], (TextView) objArr[13], (TextView) objArr[6], (TextView) objArr[10], (TextView) objArr[7]);
        setContainedBinding(this.semiTransparentBackground);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        // The MotionLayout in slot 1 hosts an include, and like the root, its tag is cleared after
        // mapping.
        this.motionLayout.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(view);
        // Called last, once both children are contained, so their invalidation routes through this
        // binding.
        invalidateAll();
    }

    private boolean onLeaveBackgroundChanged(SemiTransparentBackgroundBinding semiTransparentBackgroundBinding, int i10) {
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTopBarChanged(ShapeableImagesBinding shapeableImagesBinding, int i10) {
        // Only a BR.all change counts. Any other id leaves the flags as they are and returns
        // false, so no rebind is requested.
        if (i10 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
