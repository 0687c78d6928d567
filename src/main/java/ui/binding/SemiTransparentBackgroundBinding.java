/*
 * Abstract base for the semi-transparent background binding; it only passes its arguments to
 * ViewDataBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SemiTransparentBackgroundBinding extends ViewDataBinding {

    protected SemiTransparentBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
