/*
 * Abstract base for the actions layout. It exposes the background child binding, the constraint
 * layout and the top bar child binding, and inflates the layout through the data binding library.
 * Subclasses map the views and hand them to the protected constructor, which keeps three of the
 * four view arguments in public final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.R;

public abstract class ActionsLayoutBinding extends ViewDataBinding {

    // views
    public final ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ui.binding.ShapeableImagesBinding topBar;

    protected ActionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ui.binding.ShapeableImagesBinding topBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.semiTransparentBackground = semiTransparentBackground;
        this.rootLayout = rootLayout;
        this.topBar = topBar;
    }
    public static ActionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, then delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActionsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library picks the concrete binding class for this layout id. The cast throws if the
        // result does not extend this class.
        return ((ActionsLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.actionsLayout, root, attachToRoot, bindingComponent));
    }
}
