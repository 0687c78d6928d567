/*
 * Binds the dark call-consultant CTA layout's three buttons and three labels, found by id once at
 * construction. The view-state setter points the message button at chat, and the WhatsApp setter
 * points the WhatsApp button at viewContact. The call-consultant and reminder setters only store
 * their state. The enabled flag switches all three buttons on or off together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of call_consultant_dark_cta: message, WhatsApp and call-consultant buttons with labels. */
public class CallConsultantDarkCtaBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaCallConsultant;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvCallConsultant;

    public CallConsultantDarkCtaBinding(View root) {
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

    public static CallConsultantDarkCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CallConsultantDarkCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.call_consultant_dark_cta, parent, attachToParent));
    }

    /**
     * Both start null, so this class sets no listener on these buttons until their setters run.
     */
    private viewstate.CtaViewState viewState, callConsultantState;

    public viewstate.CtaViewState getViewState() { return viewState; }

    /** Write message opens chat with the state's profile. */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // Null clears the listener; otherwise each tap calls chat on the state passed in this
        // call, captured by the lambda.
        ctaWriteMessage.setOnClickListener(viewState == null ? null : v -> viewState.chat());
    }

    public viewstate.CtaViewState getCallConsultantState() { return callConsultantState; }

    public void setCallConsultantState(viewstate.CtaViewState callConsultantState) {
        this.callConsultantState = callConsultantState;
    }


    private viewstate.CtaViewState whatsappState;

    public viewstate.CtaViewState getWhatsappState() { return whatsappState; }

    /** WhatsApp goes through the profile's contact details. */
    public void setWhatsappState(viewstate.CtaViewState whatsappState) {
        this.whatsappState = whatsappState;
        ctaWhatsapp.setOnClickListener(whatsappState == null ? null : v -> whatsappState.viewContact());
    }

    private viewstate.CtaViewState reminderState;
    /**
     * Java runs this initialiser after super(root) and before the view lookups in the constructor
     * body. It sets only the field, so the buttons keep the enabled state the layout gives them
     * until setCtaEnabled is called.
     */
    private boolean ctaEnabled = getCtaEnabledDefault();

    public viewstate.CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(viewstate.CtaViewState reminderState) {
        this.reminderState = reminderState;
    }

    /** The buttons take taps unless the scene turns them off. */
    public boolean getCtaEnabledDefault() { return true; }

    public boolean getCtaEnabled() { return ctaEnabled; }

    /**
     * Applies one flag to all three buttons and leaves the labels alone; for example, false
     * disables the message, WhatsApp and call-consultant buttons together.
     */
    public void setCtaEnabled(boolean ctaEnabled) {
        this.ctaEnabled = ctaEnabled;
        ctaWriteMessage.setEnabled(ctaEnabled);
        ctaWhatsapp.setEnabled(ctaEnabled);
        ctaCallConsultant.setEnabled(ctaEnabled);
    }
}
