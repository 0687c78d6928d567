/*
 * Gives layout_event_cancelled_screen a binding that holds only its root, with all the work left
 * to RootBinding.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_event_cancelled_screen: only its root. */
public class CardWithTopBarBinding extends RootBinding {
    public CardWithTopBarBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
