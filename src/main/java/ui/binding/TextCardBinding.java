package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the plain variant of wellavel_waiting_video_info, whose views are the same as the layout-v28 variant's. */
public class TextCardBinding extends CardTextBinding {
    public TextCardBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
