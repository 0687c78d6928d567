/*
 * Abstract data-binding holder for the buttons_card layout. It exposes two buttons, the included
 * semi-transparent background binding, a frame container and a message text as final fields. The
 * protected constructor stores the references it is handed. Callers get an instance through
 * inflate, which inflates res.LayoutIds.buttons_card with ViewDataBinding.inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ButtonsCardBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final SemiTransparentBackgroundBinding leaveSemiTransparentBinding;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView messageText;

    protected ButtonsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView iconView, Button firstButton, Button secondButton,
            MaterialCardView cardView, SemiTransparentBackgroundBinding leaveSemiTransparentBinding,
            FrameLayout frameContainer, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.leaveSemiTransparentBinding = leaveSemiTransparentBinding;
        this.frameContainer = frameContainer;
        this.messageText = messageText;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent(), which is null unless a default component has
     * been set.
     */
    @NonNull
    public static ButtonsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout against root, attaching it only when attachToRoot is
     * true, and returns the binding cast to this type. The component is passed through untyped as
     * Object.
     */
    @Deprecated()
    @NonNull
    public static ButtonsCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ButtonsCardBinding>inflateInternal(inflater, res.LayoutIds.buttons_card, root, attachToRoot, component);
    }
}
