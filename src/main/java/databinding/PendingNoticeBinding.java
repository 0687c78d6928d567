/*
 * Wraps the inflated pending_notice view as a CtaBinding and holds one ViewStateSource; inflate
 * builds the binding around the view that CtaBindingKt.inflateCta returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of pending_notice: the notice of a sent interest still pending. */
public class PendingNoticeBinding extends CtaBinding {
    private ViewStateSource viewState;

    public PendingNoticeBinding(View root) {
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

    public static PendingNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PendingNoticeBinding(CtaBindingKt.inflateCta(inflater, R.layout.pending_notice, parent, attachToParent));
    }
}
