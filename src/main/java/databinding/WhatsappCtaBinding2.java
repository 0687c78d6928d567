/*
 * Binds the two-view WhatsApp card of a pending interest. Each setViewState call stores the state
 * and at once passes the text view, the button, the state and the chat CTA to SceneCards.bindCard,
 * so the card redraws on every set. The tooltip and gender flags are only kept for their getters
 * and change no view here.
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

/** Binding of scene_whatsapp_cta_2: the WhatsApp CTA of a pending interest. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class WhatsappCtaBinding2 extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private boolean showTooltip;
    private boolean isMale;

    /**
     * Both views are required by id, so a layout missing either fails at construction.
     */
    public WhatsappCtaBinding2(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static WhatsappCtaBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WhatsappCtaBinding2(CtaBindingKt.inflateCta(inflater, R.layout.scene_whatsapp_cta_2, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Cta.CHAT names the action the button stands for; the reminder binding passes null for
        // both the button and the CTA.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public boolean getShowTooltip() { return showTooltip; }

    public void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    public boolean getIsMale() { return isMale; }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }
}
