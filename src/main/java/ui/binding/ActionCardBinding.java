/*
 * Binds the end-call card layout, whose nine slots are filled by mapBindings: the root is at 0,
 * the included background binding at 1 and the named views at 2 to 8. Dirty state is a bit set,
 * with 2 for a full invalidation and 1 for a change of local field 0. A pass clears both bits
 * before running the included binding's own pass, and pending work here and in the include is
 * reported together.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import res.LayoutIds;
import res.ViewIds;
import ui.BR;

/**
 * Binding for layout_end_call: a card with an icon, title, message and two buttons over the
 * included semi-transparent background, observed as local field 0.
 */
public class ActionCardBinding extends ButtonsCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;

    static {
        // Nine slots cover the root, the one include and the seven ids below; setIncludes on slot
        // 0 puts the background layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"leave_semi_transparent_background"}, new int[]{1}, new int[]{LayoutIds.leave_semi_transparent_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.buttons_container_layout, 2);
        sViewsWithIds.put(ViewIds.card_view, 3);
        sViewsWithIds.put(ViewIds.iconView, 4);
        sViewsWithIds.put(ViewIds.titleText, 5);
        sViewsWithIds.put(ViewIds.messageText, 6);
        sViewsWithIds.put(ViewIds.first_button, 7);
        sViewsWithIds.put(ViewIds.second_button, 8);
    }

    public ActionCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The objArr indices follow the slot numbers registered in the static block, so changing an
     * id's number there moves a different view into a parameter here.
     */
    private ActionCardBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AppCompatImageView) objArr[4], (Button) objArr[7], (Button) objArr[8],
                (MaterialCardView) objArr[3], (SemiTransparentBackgroundBinding) objArr[1], (FrameLayout) objArr[2],
                (TextView) objArr[6], (TextView) objArr[5]);
        setContainedBinding(this.leaveSemiTransparentBinding);
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with 2 and asks for a first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the included pass, so a change arriving during that
            // pass marks this binding dirty again for the next one.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.leaveSemiTransparentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clear flag here still reports pending work when the included background has its own.
        return this.leaveSemiTransparentBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.leaveSemiTransparentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i10, Object obj, int i11) {
        // BR.all is 0, so only a whole-object change on local field 0 counts; for example, flags
        // of 2 become 3, and returning true tells the base class to rebind.
        if (i10 != 0 || i11 != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
