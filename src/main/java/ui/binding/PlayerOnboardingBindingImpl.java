/*
 * Concrete binding that fills the fields of PlayerControlsBinding from a nine-slot view map of a
 * player layout with an included onboarding timer. The constructor passes the player, controls,
 * cover image, overlay, loading view, progress bar, root frame, controls layout and the included
 * OnboardingTimerBinding to the base class. It then clears the tags on container and
 * controlsLayout, registers loadingOverlay as a child and invalidates. Bit 0x1 marks a change
 * reported by the include and 0x2 a full invalidation. executeBindings clears both and runs the
 * include's pending bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PlayerOnboardingBindingImpl extends PlayerControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the size passed to mapBindings. The include, with layout
        // layout_onboarding_timer, sits inside the view at slot 1, and its binding lands in slot
        // 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"layout_onboarding_timer"},
                new int[]{2}, new int[]{res.LayoutIds.layout_onboarding_timer});
        // ID lookups fill slots 3 to 8; slots 0 and 1 are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.coverImage, 3);
        sViewsWithIds.put(res.ViewIds.playerView, 4);
        sViewsWithIds.put(res.ViewIds.loadingView, 5);
        sViewsWithIds.put(res.ViewIds.playerControls, 6);
        sViewsWithIds.put(res.ViewIds.overlayImage, 7);
        sViewsWithIds.put(res.ViewIds.progressBar, 8);
    }

    public PlayerOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlayerOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the included timer, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerControlView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (ui.binding.OnboardingTimerBinding) bindings[2]
            );
        // Clearing the two binding tags marks those views as bound. setRootTag then makes this
        // binding retrievable from root.
        this.container.setTag(null);
        this.controlsLayout.setTag(null);
        // The contained binding's rebind requests then go through this binding, and
        // executeBindingsOn can run it.
        setContainedBinding(this.loadingOverlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, kept apart from the include's 0x1. For
                // example, invalidateAll followed by a BR.all from the timer gives 0x3.
                mDirtyFlags = 0x2L;
        }
        loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for this one.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingTimer((ui.binding.OnboardingTimerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingTimer(ui.binding.OnboardingTimerBinding OnboardingTimer, int fieldId) {
        // Only BR.all is acted on. Other ids return false and request no rebind.
        if (fieldId == ui.BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags before running the nested binding keeps a change raised during that
        // run from being erased.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingOverlay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingOverlay
        flag 1 (0x2L): null
    flag mapping end*/
}
