/*
 * Binds the match-found profile layout by handing its binding component and root view to
 * RootBinding, adding no views or state of its own.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ui.binding.RootBinding;

/** Binding of layout_match_found_profile: only its root. */
public class MatchFoundProfileBindingImpl extends RootBinding {
    public MatchFoundProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view);
    }
}
