/*
 * Abstract base for the text card layout. It exposes the background child binding and the title
 * text view, and inflates the layout through the data binding library. Of the seven view
 * arguments, the protected constructor keeps only these two in fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.R;

public abstract class TextCardLayoutBinding extends ViewDataBinding {

    // views
    public final ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground;
    public final android.widget.TextView titleText;

    protected TextCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText
        , com.google.android.material.card.MaterialCardView cardView
        , ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground
        , android.widget.TextView bodyText
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView titleText
        , android.widget.FrameLayout pageBase
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.semiTransparentBackground = semiTransparentBackground;
        this.titleText = titleText;
    }
    public static TextCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws if the library's binding for this layout id does not extend this class.
        return ((TextCardLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.textCardLayout, root, attachToRoot, bindingComponent));
    }
}
