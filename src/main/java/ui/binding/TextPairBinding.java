/*
 * Declares three text views of a card layout and inflates that layout. The constructor only stores
 * the views it is given; subclasses supply them from the views they map. Both inflate overloads go
 * through ViewDataBinding.inflateInternal with res.LayoutIds.live_waiting_video_info. The
 * three-argument overload passes DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base type for wellavel_waiting_video_info: the title, the description and its "more" link. */
public abstract class TextPairBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.TextView more;
    public final androidx.appcompat.widget.AppCompatTextView actionText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView titleText,
            android.widget.TextView more,
            androidx.appcompat.widget.AppCompatTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.more = more;
        this.actionText = actionText;
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for this layout is not a
        // TextPairBinding.
        return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.live_waiting_video_info, root, attachToRoot, bindingComponent);
    }
}
