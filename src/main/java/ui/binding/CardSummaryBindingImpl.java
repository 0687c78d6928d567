/*
 * Binds the past-event video card with no variables: mapBindings fills four slots, the CardView
 * root at 0 and the play icon, image and title at 1 to 3. The root is handed to the parent type
 * twice, once as a plain View and once as the CardView, so both of those fields point at the same
 * view. A pass only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for wellavel_glimpse_of_past_event_item: a past-event video card. */
public class CardSummaryBindingImpl extends ImageCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(res.ViewIds.playIcon, 1);
        sViewsWithIds.put(res.ViewIds.imageView, 2);
        sViewsWithIds.put(res.ViewIds.titleText, 3);
    }

    private long mDirtyFlags = -1;
    private final androidx.cardview.widget.CardView mboundView0;

    public CardSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] fills two parameters, so a root that is not a CardView would throw
        // ClassCastException on the second cast.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.view.View) bindings[0],
                (android.widget.TextView) bindings[3],
                (androidx.cardview.widget.CardView) bindings[0]);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flag 1 and requests a pass, so hasPendingBindings returns true until that
        // pass clears it.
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
