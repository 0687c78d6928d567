package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_whatsapp_message: a not-contacted profile: send a WhatsApp message. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class WhatsappMessageBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public WhatsappMessageBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static WhatsappMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WhatsappMessageBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_whatsapp_message, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
