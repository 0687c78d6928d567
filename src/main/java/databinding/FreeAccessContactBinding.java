/*
 * Holds the root inflated from free_access_contact and a ViewStateSource. No child views are
 * looked up, and the state setter only stores the value.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of free_access_contact: the free-access CTA of an interest still pending. */
public class FreeAccessContactBinding extends CtaBinding {
    private ViewStateSource viewState;

    public FreeAccessContactBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    /**
     * The root comes from CtaBindingKt.inflateCta, with parent and attachToParent passed through
     * unchanged.
     */
    public static FreeAccessContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessContactBinding(CtaBindingKt.inflateCta(inflater, R.layout.free_access_contact, parent, attachToParent));
    }
}
