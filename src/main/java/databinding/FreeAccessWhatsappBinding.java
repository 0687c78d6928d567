/*
 * Resolves the three CTA buttons (cta_write_message, cta_whatsapp, cta_view_contact) from a
 * free_access_whatsapp root. It keeps five state objects in separate roles, plus two flags. Only
 * setCtaEnabled reaches the views: it switches all three buttons together, while the other setters
 * just store what they are given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.assameseshaadi.android.R;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;
import viewstate.SceneTarget;
import viewstate.ViewStateSource;

/** Binding of free_access_whatsapp: the WhatsApp-experiment CTA row with message, WhatsApp and view-contact buttons, one view state bound in each role. */
public class FreeAccessWhatsappBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    /**
     * The buttons are private and final, so callers reach them only through the getters. They stay
     * tied to the root passed in at construction.
     */
    private final Button ctaViewContact;
    private ViewStateSource viewState;
    private CtaTextHolder ctaState;
    private SceneTarget contactState;
    private ExtraState accessState;
    /**
     * ctaState and ctaTextHolder share the CtaTextHolder type but are separate fields with
     * separate setters. Setting one leaves the other as it was.
     */
    private CtaTextHolder ctaTextHolder;
    private boolean isPremium;
    private boolean ctaEnabled;

    public FreeAccessWhatsappBinding(View root) {
        super(root);
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
        ctaViewContact = root.requireViewById(R.id.cta_view_contact);
    }

    public Button getCtaWriteMessage() { return ctaWriteMessage; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }
    public Button getCtaViewContact() { return ctaViewContact; }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public CtaTextHolder getCtaState() { return ctaState; }

    public void setCtaState(CtaTextHolder value) {
        ctaState = value;
    }

    public SceneTarget getContactState() { return contactState; }

    public void setContactState(SceneTarget value) {
        contactState = value;
    }

    public ExtraState getAccessState() { return accessState; }

    public void setAccessState(ExtraState value) {
        accessState = value;
    }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public boolean getIsPremium() { return isPremium; }

    public void setIsPremium(boolean value) {
        isPremium = value;
    }

    public boolean getCtaEnabled() { return ctaEnabled; }

    /**
     * Example: setCtaEnabled(false) disables the message, cta_whatsapp and view-contact buttons at
     * once. The field records only the last value passed, so if a button's enabled state is
     * changed elsewhere, getCtaEnabled no longer matches it. Before the first call it reads false,
     * whatever the layout sets.
     */
    public void setCtaEnabled(boolean value) {
        ctaEnabled = value;
        ctaWriteMessage.setEnabled(value); ctaWhatsapp.setEnabled(value); ctaViewContact.setEnabled(value);
    }

    public static FreeAccessWhatsappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessWhatsappBinding(CtaBindingKt.inflateCta(inflater, R.layout.free_access_whatsapp, parent, attachToParent));
    }
}
