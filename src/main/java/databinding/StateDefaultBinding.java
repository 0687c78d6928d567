/*
 * Holds a ViewStateSource for the state_default row. inflate wraps the inflated layout, and the
 * binding looks up no views of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of state_default: the cached CTA row of another profile. */
public class StateDefaultBinding extends CtaBinding {
    /**
     * Null until setViewState runs; it is only stored and handed back by the getter.
     */
    private ViewStateSource viewState;

    public StateDefaultBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static StateDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StateDefaultBinding(CtaBindingKt.inflateCta(inflater, R.layout.state_default, parent, attachToParent));
    }
}
