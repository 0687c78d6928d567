/*
 * Binds the call-consultant CTA layout's three buttons and three labels. The views are found once
 * by id at construction and exposed through getters. Three of the four state setters each store
 * their state and replace one button's click listener: the message button calls chat on the view
 * state, while the WhatsApp and call-consultant buttons each call viewContact on their own state.
 * The setters are independent, so any order works, and a later call replaces the earlier listener.
 * The tip flag only toggles the call-consultant label's visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of call_consultant_cta: message, WhatsApp and call-consultant buttons with labels. */
public class CallConsultantCtaBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaCallConsultant;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvCallConsultant;

    public CallConsultantCtaBinding(View root) {
        super(root);
        // requireViewById throws if the layout lacks any of these ids, so a missing view fails
        // here rather than later as a null.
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

    public static CallConsultantCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CallConsultantCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.call_consultant_cta, parent, attachToParent));
    }

    /**
     * These start null, so this class attaches no listener until the matching setter runs.
     */
    private viewstate.CtaViewState viewState, callConsultantState, contactState;

    public viewstate.CtaViewState getViewState() { return viewState; }

    /** Write message opens chat with the state's profile. */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // The lambda captures the parameter, not the field, so each tap calls the state from the
        // latest call; null removes the listener instead of leaving a stale one.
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
        ctaCallConsultant.setOnClickListener(contactState == null ? null : v -> contactState.viewContact());
    }

    private viewstate.CtaViewState whatsappState;

    public viewstate.CtaViewState getWhatsappState() { return whatsappState; }

    /** WhatsApp goes through the profile's contact details. */
    public void setWhatsappState(viewstate.CtaViewState whatsappState) {
        this.whatsappState = whatsappState;
        ctaWhatsapp.setOnClickListener(whatsappState == null ? null : v -> whatsappState.viewContact());
    }

    private boolean tipEnabled;

    public boolean getTipEnabled() { return tipEnabled; }

    /** With the tip on, the call-consultant label shows under its button. */
    public void setTipEnabled(boolean tipEnabled) {
        this.tipEnabled = tipEnabled;
        // GONE rather than INVISIBLE, so when the tip is off the label takes no space in the
        // layout.
        tvCallConsultant.setVisibility(tipEnabled ? View.VISIBLE : View.GONE);
    }
}
