package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the layout-v28 variant of wellavel_waiting_matches_container, whose views are the same as the plain variant's. */
public class FragmentHostScreenBinding extends FragmentContainerBindingImpl {
    public FragmentHostScreenBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
