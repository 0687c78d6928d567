/*
 * Gives layout_onboarding_final_step_layer a binding that holds only its root, with all the work
 * left to RootBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_onboarding_final_step_layer: only its root. */
public class LottieTextBindingImpl extends RootBinding {
    public LottieTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
