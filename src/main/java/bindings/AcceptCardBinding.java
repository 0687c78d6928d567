/*
 * Wraps an inflated accept card and looks up its text and button once, at construction. inflate
 * builds the root through the shared CTA inflater with this card's layout, and each setViewState
 * call binds both views again through SceneCards.bindCard.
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

/** Binding of scene_accept_card: a received interest: accept. The card line shows the bound state's CTA text; its action button accepts for that profile. */
public class AcceptCardBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public AcceptCardBinding(View root) {
        super(root);
        // requireViewById throws when the id is missing, so a layout without card_text or
        // card_action fails here rather than on first bind.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static AcceptCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_accept_card, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        // The state is stored before binding, so getViewState returns the state the views were
        // last bound with.
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.ACCEPT);
    }
}
