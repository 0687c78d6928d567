/*
 * Binds a layout through RootBinding and adds nothing: the constructor passes the component and
 * view straight through.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_onboarding_event_starting_layer: only its root. */
public class TextPairBindingImpl extends RootBinding {
    public TextPairBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
