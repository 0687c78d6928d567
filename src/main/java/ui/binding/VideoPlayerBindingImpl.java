/*
 * Binds the video playback layout, whose root FrameLayout holds the player, its controls, a
 * buffering bar and three images, and has no expressions to evaluate. The public constructor has
 * ViewDataBinding.mapBindings fill a seven-slot array using the slots in sViewsWithIds. The
 * private constructor casts slots 1 to 6 into the base class's fields in order and keeps slot 0 as
 * the root. Dirty state is one flag guarded by the instance lock: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for fragment_zalvara_video_playback. */
public class VideoPlayerBindingImpl extends VideoPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order must match the base constructor's parameter order: playPauseButton at 4
        // becomes the aciv field, thumbnailImage at 5 becomes imgThumbNail.
        sViewsWithIds.put(res.ViewIds.playerView, 1);
        sViewsWithIds.put(res.ViewIds.controls, 2);
        sViewsWithIds.put(res.ViewIds.progressBar, 3);
        sViewsWithIds.put(res.ViewIds.playPauseButton, 4);
        sViewsWithIds.put(res.ViewIds.thumbnailImage, 5);
        sViewsWithIds.put(res.ViewIds.coverImage, 6);
    }

    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mboundView0;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.google.android.exoplayer2.ui.PlayerView) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (androidx.appcompat.widget.AppCompatImageView) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
