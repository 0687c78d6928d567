/*
 * Inflates default_exclusive through inflateCta and keeps the view state set on it. No views are
 * looked up, and the setter stores the value without touching the layout, so a caller reading it
 * back gets exactly what was last set, null included.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of default_exclusive: the open-access CTA of an exclusive member, bound to its view state. */
public class DefaultExclusiveBinding extends CtaBinding {
    private ViewStateSource viewState;

    public DefaultExclusiveBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static DefaultExclusiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultExclusiveBinding(CtaBindingKt.inflateCta(inflater, R.layout.default_exclusive, parent, attachToParent));
    }
}
