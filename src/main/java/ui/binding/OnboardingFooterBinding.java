package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the plain variant of layout_event_main_content, whose views are the same as the layout-v28 variant's. */
public class OnboardingFooterBinding extends OnboardingBinding {
    public OnboardingFooterBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
