/*
 * Wraps the scene_premium_whatsapp view: inflate builds the root through CtaBindingKt.inflateCta,
 * the constructor looks up the card text and the action button, and setAccessState stores a state
 * and hands it, with both views and Cta.CHAT, to SceneCards.bindCard.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_premium_whatsapp: a free-access interest: WhatsApp. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class PremiumWhatsappBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState accessState;
    private boolean allowMale;

    /**
     * requireViewById throws if the layout lacks the id, so a layout without card_text or
     * card_action fails here at construction rather than on first bind.
     */
    public PremiumWhatsappBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static PremiumWhatsappBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumWhatsappBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_premium_whatsapp, parent, attachToParent));
    }

    public CtaViewState getAccessState() { return accessState; }

    public void setAccessState(CtaViewState accessState) {
        this.accessState = accessState;
        SceneCards.bindCard(cardText, cardAction, accessState, Cta.CHAT);
    }

    public boolean getAllowMale() { return allowMale; }

    /**
     * Only stored; setting it redraws nothing on the card.
     */
    public void setAllowMale(boolean allowMale) {
        this.allowMale = allowMale;
    }
}
