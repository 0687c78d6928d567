package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the layout-v28 variant of wellavel_glimpse_of_past_event_item, whose views are the same as the plain variant's. */
public class CardSummaryBinding extends CardSummaryBindingImpl {
    public CardSummaryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
