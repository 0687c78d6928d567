/*
 * Wraps an inflated simple layout view and holds one view state; the class looks up no views of
 * its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of simple: the CTA row of a cancelled interest. */
public class SimpleBinding extends CtaBinding {
    private ViewStateSource viewState;

    public SimpleBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        // Only stores the value; no view is updated here.
        viewState = value;
    }

    public static SimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleBinding(CtaBindingKt.inflateCta(inflater, R.layout.simple, parent, attachToParent));
    }
}
