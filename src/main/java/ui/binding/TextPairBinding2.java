/*
 * Abstract data-binding holder for text_pair with two TextViews, a title and a subtitle. The
 * protected constructor stores them in that order. The inflate methods build an instance from
 * res.LayoutIds.text_pair through ViewDataBinding.inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Both arguments are TextViews, so their order alone decides which one becomes titleText.
     */
    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overload that takes an explicit component; the three-argument form above calls it with
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated()
    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TextPairBinding2>inflateInternal(inflater, res.LayoutIds.text_pair, root, attachToRoot, component);
    }
}
