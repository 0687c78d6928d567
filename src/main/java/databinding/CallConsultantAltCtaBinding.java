/*
 * Holds three action buttons and their labels, found once with requireViewById, plus three view
 * states set separately. Two of the states wire click listeners: the view state drives the
 * write-message button, and the contact state drives the call-consultant button. No listener is
 * set on the WhatsApp button here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of call_consultant_alt_cta: message, WhatsApp and call-consultant buttons with labels. */
public class CallConsultantAltCtaBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaCallConsultant;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvCallConsultant;

    public CallConsultantAltCtaBinding(View root) {
        super(root);
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
        ctaCallConsultant = root.requireViewById(R.id.cta_call_consultant);
        tvMessage = root.requireViewById(R.id.tv_message);
        tvWhatsapp = root.requireViewById(R.id.tv_whatsapp);
        tvCallConsultant = root.requireViewById(R.id.tv_call_consultant);
    }

    public Button getCtaWriteMessage() { return ctaWriteMessage; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }
    public Button getCtaCallConsultant() { return ctaCallConsultant; }
    public TextView getTvMessage() { return tvMessage; }
    public TextView getTvWhatsapp() { return tvWhatsapp; }
    public TextView getTvCallConsultant() { return tvCallConsultant; }

    public static CallConsultantAltCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CallConsultantAltCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.call_consultant_alt_cta, parent, attachToParent));
    }

    /**
     * Each state starts null and changes only through its setter. callConsultantState is stored
     * for its getter and touches no view.
     */
    private viewstate.CtaViewState viewState, callConsultantState, contactState;

    public viewstate.CtaViewState getViewState() { return viewState; }

    /** Write message opens chat with the state's profile. */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // A null state clears the listener. Otherwise the lambda captures this state, so each
        // later call replaces the listener, and a click acts on the state passed most recently.
        ctaWriteMessage.setOnClickListener(viewState == null ? null : v -> viewState.chat());
    }

    public viewstate.CtaViewState getCallConsultantState() { return callConsultantState; }

    public void setCallConsultantState(viewstate.CtaViewState callConsultantState) {
        this.callConsultantState = callConsultantState;
    }

    public viewstate.CtaViewState getContactState() { return contactState; }

    /** The third button views the profile's contact details. */
    public void setContactState(viewstate.CtaViewState contactState) {
        this.contactState = contactState;
        // A worked case: setContactState(null) removes the call-consultant button's listener, and
        // a later non-null state installs a new one.
        ctaCallConsultant.setOnClickListener(contactState == null ? null : v -> contactState.viewContact());
    }
}
