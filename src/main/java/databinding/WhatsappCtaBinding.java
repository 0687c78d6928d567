/*
 * Holds the six views of the inflated WhatsApp CTA layout, found once in the constructor, and
 * points the three buttons' taps at whatever handler is set. The view state and model are only
 * stored for their getters; setting them changes no view. Callers inflate through the static
 * factory and then set the handler, and each later setHandler call replaces all three listeners at
 * once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/**
 * Binding of whatsapp_cta: message, WhatsApp and view-contact buttons with labels. The handler
 * takes the taps: writing a message opens chat, WhatsApp and view contact ask for the contact.
 */
public class WhatsappCtaBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaViewContact;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvViewContact;
    private CtaViewState viewState;
    private CtaViewState handler;
    private CtaViewState model;

    /**
     * requireViewById throws if the layout lacks any of these ids, so a layout without one of the
     * views fails here at construction rather than on first use.
     */
    public WhatsappCtaBinding(View root) {
        super(root);
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
        ctaViewContact = root.requireViewById(R.id.cta_view_contact);
        tvMessage = root.requireViewById(R.id.tv_message);
        tvWhatsapp = root.requireViewById(R.id.tv_whatsapp);
        tvViewContact = root.requireViewById(R.id.tv_view_contact);
    }

    public Button getCtaWriteMessage() { return ctaWriteMessage; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }
    public Button getCtaViewContact() { return ctaViewContact; }
    public TextView getTvMessage() { return tvMessage; }
    public TextView getTvWhatsapp() { return tvWhatsapp; }
    public TextView getTvViewContact() { return tvViewContact; }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
    }

    public CtaViewState getHandler() { return handler; }

    public void setHandler(CtaViewState handler) {
        this.handler = handler;
        // A null handler clears all three listeners so the buttons stop reaching the previous
        // handler, and the early return keeps the lambdas below from capturing null.
        if (handler == null) {
            ctaWriteMessage.setOnClickListener(null);
            ctaWhatsapp.setOnClickListener(null);
            ctaViewContact.setOnClickListener(null);
            return;
        }
        // Each lambda captures the handler argument, so only a new setHandler call changes where
        // taps go.
        ctaWriteMessage.setOnClickListener(v -> handler.chat());
        ctaWhatsapp.setOnClickListener(v -> handler.viewContact());
        ctaViewContact.setOnClickListener(v -> handler.viewContact());
    }

    public CtaViewState getModel() { return model; }

    public void setModel(CtaViewState model) {
        this.model = model;
    }

    /**
     * Hands the layout id, parent and attach flag to inflateCta and finds the views in the root it
     * returns.
     */
    public static WhatsappCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WhatsappCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.whatsapp_cta, parent, attachToParent));
    }
}
