/*
 * Gives layout_search_matches a binding that holds only its root, with all the work left to
 * RootBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_search_matches: only its root. */
public class LottieCardWithTopBarBinding extends RootBinding {
    public LottieCardWithTopBarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
