/*
 * Gives layout_no_more_matches a binding that holds only its root, with all the work left to
 * RootBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_no_more_matches: only its root. */
public class MaterialCardBindingImpl extends RootBinding {
    public MaterialCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
