/*
 * Wraps the inflated pending_contact view as a CtaBinding and holds one ViewStateSource; inflate
 * builds the binding around the view that CtaBindingKt.inflateCta returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of pending_contact: the contact CTA of an interest still pending. */
public class PendingContactBinding extends CtaBinding {
    private ViewStateSource viewState;

    public PendingContactBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    /**
     * Only stores the source: no view is updated here, and getViewState hands back the same
     * reference.
     */
    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static PendingContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PendingContactBinding(CtaBindingKt.inflateCta(inflater, R.layout.pending_contact, parent, attachToParent));
    }
}
