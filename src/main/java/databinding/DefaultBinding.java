/*
 * Wraps the default_accepted layout, taking its root from inflateCta and turning a bound view
 * state into click handlers on the message and contact buttons. The handlers are wired at once in
 * the setter, because the CtaBinding base never runs a later binding pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import android.widget.Button;
import viewstate.CtaViewState;
import viewstate.ViewStateSource;

/** Binding of default_accepted: the accepted member's plain CTA row (write a message, view contact), bound to its view state. */
public class DefaultBinding extends CtaBinding {
    private ViewStateSource viewState;
    private final Button ctaWriteMessage;
    private final Button ctaViewContact;

    public DefaultBinding(View root) {
        super(root);
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaViewContact = root.requireViewById(R.id.cta_view_contact);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
        // Only a CtaViewState can act on a click. Any other ViewStateSource, or null, leaves state
        // null, so both buttons lose their click listeners, while getViewState still returns the
        // value as given.
        CtaViewState state = value instanceof CtaViewState ? (CtaViewState) value : null;
        ctaWriteMessage.setOnClickListener(state == null ? null : v -> state.chat());
        ctaViewContact.setOnClickListener(state == null ? null : v -> state.viewContact());
    }

    public static DefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultBinding(CtaBindingKt.inflateCta(inflater, R.layout.default_accepted, parent, attachToParent));
    }
}
