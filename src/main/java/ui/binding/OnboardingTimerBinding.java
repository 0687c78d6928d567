/*
 * Abstract data-binding holder for an onboarding timer row: left and right icons, a linear layout
 * of actions and a caption text, which the protected constructor stores as final fields in that
 * order.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingTimerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final TextView captionText;

    /**
     * Both icons share the type AppCompatImageView, so swapping the first two arguments would
     * compile and mix them up.
     */
    protected OnboardingTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout actionsLayout, TextView captionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.actionsLayout = actionsLayout;
        this.captionText = captionText;
    }
}
