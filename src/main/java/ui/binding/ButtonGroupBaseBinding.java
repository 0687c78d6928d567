/*
 * Holds the share-feedback bottom sheet's dismiss icon and close button for a concrete binding,
 * and inflates that layout through the data-binding library.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base type for layout_share_feedback_bottomsheet: a dismiss icon and a close button. */
public abstract class ButtonGroupBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.widget.Button button;

    protected ButtonGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView iconView,
            android.widget.Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.button = button;
    }

    /**
     * Uses the default component set on DataBindingUtil, which is null unless the app has set one.
     */
    public static ButtonGroupBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonGroupBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ButtonGroupBaseBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.layout_share_feedback_bottomsheet, root, attachToRoot, bindingComponent);
    }
}
