/*
 * Wraps an inflated scene_paid_access_cta view. The constructor looks up its card text and action
 * button once. Each setViewState call stores the state and hands both views to SceneCards.bindCard
 * with Cta.CHAT. Only the layout and the Cta constant set it apart from its paid-access siblings.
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

/** Binding of scene_paid_access_cta: a pending interest. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class PaidAccessCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;

    /**
     * Both ids must exist in the layout, because requireViewById throws IllegalArgumentException
     * instead of returning null.
     */
    public PaidAccessCtaBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static PaidAccessCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaidAccessCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_paid_access_cta, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    /**
     * Every call rebinds both views from the new state, and a null state goes straight to bindCard
     * unchecked.
     */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }
}
