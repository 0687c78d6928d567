/*
 * Abstract data-binding holder for fragment_container. It exposes a FragmentContainerView, an icon
 * image, a divider view and a header constraint layout as final fields. The protected constructor
 * stores those references. The static inflate methods produce an instance from
 * res.LayoutIds.fragment_container through ViewDataBinding.inflateInternal, using either the
 * default component or an explicit one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * The arguments are positional; the base class assigns each reference to the field at its
     * matching place in the list.
     */
    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView fragmentContainer, AppCompatImageView iconImage,
            View dividerView, androidx.constraintlayout.widget.ConstraintLayout headerLayout,
            AppCompatTextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
    }

    /**
     * Supplies DataBindingUtil.getDefaultComponent(), which is null unless a default component has
     * been set.
     */
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overload takes an explicit component as Object and attaches the inflated
     * layout to root only when attachToRoot is true.
     */
    @Deprecated()
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, res.LayoutIds.fragment_container, root, attachToRoot, component);
    }
}
