/*
 * Abstract base for the button-pair layout. It exposes both buttons, the background child binding
 * and the frame layout, and inflates the layout through the data binding library. Subclasses map
 * the views and call the protected constructor. The card view argument is not stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.R;

public abstract class ButtonPairBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatButton firstButton;
    public final androidx.appcompat.widget.AppCompatButton secondButton;
    public final ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground;
    public final android.widget.FrameLayout frameLayout;

    protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton firstButton
        , androidx.appcompat.widget.AppCompatButton secondButton
        , com.google.android.material.card.MaterialCardView cardView
        , ui.binding.SemiTransparentBackgroundBinding semiTransparentBackground
        , android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.semiTransparentBackground = semiTransparentBackground;
        this.frameLayout = frameLayout;
    }
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component taken from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding the library creates for this layout
        // does not extend this class.
        return ((ButtonPairBinding)ViewDataBinding.inflateInternal(inflater, R.layout.buttonPair, root, attachToRoot, bindingComponent));
    }
}
