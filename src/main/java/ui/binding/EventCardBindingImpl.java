/*
 * Concrete binding for event_card with no variables of its own; at rebind time its only work is to
 * drive the two included bindings. The constructor maps the view tree into 15 slots, hands views
 * and includes to the base class, registers both includes as children and calls invalidateAll.
 * mDirtyFlags keeps one bit per include (0x1, 0x2) plus 0x4 for a full invalidation. Change
 * callbacks from the includes set their bit, and executeBindings clears all bits and then runs the
 * includes' pending bindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EventCardBindingImpl extends EventCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the size passed to mapBindings. Slot 0 becomes frameContainer and
        // slot 1 becomes rootLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The background include sits inside the view at slot 0 and its binding lands in slot 2.
        // The top-bar include sits inside slot 1 and lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"leave_semi_transparent_background"},
                new int[]{2}, new int[]{res.LayoutIds.leave_semi_transparent_background});
        sIncludes.setIncludes(1, new String[]{"event_actions_top_bar"},
                new int[]{3}, new int[]{res.LayoutIds.event_actions_top_bar});
        // Views found by ID rather than by binding tag take slots 4 to 14. For example, cardImage
        // goes to slot 14 and is passed on as thumbnailImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.cardView, 4);
        sViewsWithIds.put(res.ViewIds.titleText, 5);
        sViewsWithIds.put(res.ViewIds.separatorView, 6);
        sViewsWithIds.put(res.ViewIds.firstCheckBox, 7);
        sViewsWithIds.put(res.ViewIds.secondCheckBox, 8);
        sViewsWithIds.put(res.ViewIds.thirdCheckBox, 9);
        sViewsWithIds.put(res.ViewIds.fourthCheckBox, 10);
        sViewsWithIds.put(res.ViewIds.fifthCheckBox, 11);
        sViewsWithIds.put(res.ViewIds.primaryButton, 12);
        sViewsWithIds.put(res.ViewIds.actionButton, 13);
        sViewsWithIds.put(res.ViewIds.cardImage, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameContainer;

    public EventCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EventCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, one per include. These are the ids 0 and 1
        // that onFieldChange handles.
        super(bindingComponent, root, 2
            , (ui.binding.ShapeableImagesBinding) bindings[3]
            , (com.zalvara.android.ui.morphButton.CircularProgressButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (ui.binding.SemiTransparentBackgroundBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Registering each include as a contained binding makes this binding its parent, so the
        // include's rebind requests go through this one and executeBindingsOn can run it.
        setContainedBinding(this.eventActionsTopBar);
        setContainedBinding(this.leaveSemiTransparentBinding);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tags of the two tagged views marks them as already bound.
        // setRootTag then stores this binding on root for DataBindingUtil.getBinding.
        this.frameContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two per-include bits, so a full invalidation is kept apart
                // from an include change. For example, invalidateAll followed by a BR.all from the
                // background include leaves the flags at 0x5.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, because hasPendingBindings and executeBindings also
        // consult them.
        leaveSemiTransparentBinding.invalidateAll();
        eventActionsTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include makes this binding report pending, even when its own
        // flags are 0.
        if (leaveSemiTransparentBinding.hasPendingBindings()) {
            return true;
        }
        if (eventActionsTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the background include and 1 is the top bar; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLeaveSemiTransparent((ui.binding.SemiTransparentBackgroundBinding) object, fieldId);
            case 1 :
                return onChangeEventActionsTopBar((ui.binding.ShapeableImagesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaveSemiTransparent(ui.binding.SemiTransparentBackgroundBinding LeaveSemiTransparent, int fieldId) {
        // Only BR.all, meaning every property changed, sets the bit and returns true. Other field
        // ids return false and request no rebind.
        if (fieldId == ui.BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventActionsTopBar(ui.binding.ShapeableImagesBinding EventActionsTopBar, int fieldId) {
        if (fieldId == ui.BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are reset under the lock before the includes run, so a change raised during
        // the nested runs sets a fresh bit and is not erased.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings: the background include first,
        // then the top bar.
        executeBindingsOn(leaveSemiTransparentBinding);
        executeBindingsOn(eventActionsTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveSemiTransparent
        flag 1 (0x2L): eventActionsTopBar
    flag mapping end*/
}
