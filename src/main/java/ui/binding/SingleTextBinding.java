/*
 * Abstract data-binding holder for single_text, whose only view is one TextView stored as label by
 * the protected constructor. Instances come from inflate, which inflates res.LayoutIds.single_text
 * through ViewDataBinding.inflateInternal and casts the result to this type.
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

public abstract class SingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * The three-argument form supplies DataBindingUtil's default component, which is null unless
     * one has been set.
     */
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false and a non-null root, LayoutInflater uses root only for the inflated
     * view's layout parameters.
     */
    @Deprecated()
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SingleTextBinding>inflateInternal(inflater, res.LayoutIds.single_text, root, attachToRoot, component);
    }
}
