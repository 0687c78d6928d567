/*
 * Concrete binding for the live-stream layout whose only rebind work is the included top bar. The
 * constructor maps the tree into 12 slots and hands eleven of them to the base class. It keeps the
 * root frame and the bottom bar as private views, registers the top bar as a child and invalidates
 * everything. mDirtyFlags uses 0x1 for a change reported by the top bar and 0x2 for a full
 * invalidation. executeBindings clears both bits and runs the top bar's pending bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LiveStreamBindingImpl extends LiveStreamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the size passed to mapBindings. The single include, with layout
        // live_waiting_top_bar, lives inside the view at slot 1, and its binding takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"wellavel_waiting_top_bar"},
                new int[]{2}, new int[]{res.LayoutIds.live_waiting_top_bar});
        // Views found by ID take slots 3 to 11. For example, slot 3 (container) becomes
        // timerContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.container, 3);
        sViewsWithIds.put(res.ViewIds.thumbnailImage, 4);
        sViewsWithIds.put(res.ViewIds.playerView, 5);
        sViewsWithIds.put(res.ViewIds.loadingView, 6);
        sViewsWithIds.put(res.ViewIds.overlayImage, 7);
        sViewsWithIds.put(res.ViewIds.progressBar, 8);
        sViewsWithIds.put(res.ViewIds.playerControls, 9);
        sViewsWithIds.put(res.ViewIds.itemsList, 10);
        sViewsWithIds.put(res.ViewIds.playerContainer, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout containerFrame;
    @NonNull
    private final android.widget.LinearLayout bottomBar;

    public LiveStreamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiveStreamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: the top-bar include, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (com.google.android.exoplayer2.ui.StyledPlayerControlView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (ui.binding.AppBarScreenBaseBinding) bindings[2]
            );
        this.containerFrame = (android.widget.FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        // Making the top bar a contained binding routes its rebind requests through this binding
        // and lets executeBindingsOn run it.
        setContainedBinding(this.liveWaitingTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from the include's 0x1 bit. For example, invalidateAll
                // followed by a BR.all from the top bar gives 0x3, and executeBindings returns the
                // flags to 0.
                mDirtyFlags = 0x2L;
        }
        liveWaitingTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar also counts as pending here.
        if (liveWaitingTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveWaitingTopBar((ui.binding.AppBarScreenBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveWaitingTopBar(ui.binding.AppBarScreenBaseBinding LiveWaitingTopBar, int fieldId) {
        // Only a BR.all notification sets the bit and returns true; any other property id is
        // ignored.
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
        // Clearing the flags before executeBindingsOn means a top-bar change raised during that
        // run leaves a new bit set instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(liveWaitingTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveWaitingTopBar
    flag mapping end*/
}
