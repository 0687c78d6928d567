/*
 * Finds the selection screen's toolbar, list, manglik checkbox and its two buttons once, from the
 * inflated root, and keeps them as final fields. Filling the list and wiring the buttons is left
 * to the screen.
 */
package ck;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import ui.binding.SimpleBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.assameseshaadi.android.R;

/** Binding for fragment_match_pool_selection2: a partner-preference option's selection list. */
public class FragmentRensaToSelection2Binding extends SimpleBinding {
    public final Toolbar toolbar;
    public final RecyclerView selectionRecyclerView;
    public final CheckBox includeManglikCheckBox;
    public final Button saveButton;
    public final Button submitButton;

    public FragmentRensaToSelection2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup runs only here. A view swapped in later is not picked up by these fields.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.selectionRecyclerView = root.findViewById(R.id.selectionRecyclerView);
        this.includeManglikCheckBox = root.findViewById(R.id.includeManglikCheckBox);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.submitButton = root.findViewById(R.id.submitButton);
        // The root's plain tag is cleared before setRootTag is given the root.
        root.setTag(null);
        setRootTag(root);
    }
}
