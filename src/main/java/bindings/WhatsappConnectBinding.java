/*
 * Wraps the inflated scene_whatsapp_connect view tree and binds a view state to its card text and
 * action button. setViewState stores the state, then hands it to SceneCards.bindCard with
 * Cta.CONNECT.
 */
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

/** Binding of scene_whatsapp_connect: a not-contacted profile: connect on WhatsApp. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class WhatsappConnectBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public WhatsappConnectBinding(View root) {
        super(root);
        // requireViewById throws if the id is missing, so a wrong layout fails when the binding is
        // built.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static WhatsappConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new WhatsappConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_whatsapp_connect, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Every state bound here goes to bindCard with Cta.CONNECT.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
