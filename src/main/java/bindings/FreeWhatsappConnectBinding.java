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

/** Binding of scene_free_whatsapp_connect: a free-access pending interest: connect on WhatsApp. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class FreeWhatsappConnectBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public FreeWhatsappConnectBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeWhatsappConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeWhatsappConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_whatsapp_connect, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }
}
