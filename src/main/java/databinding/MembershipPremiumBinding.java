/*
 * Binds scene_membership_premium. setViewState stores the state and passes the card line, the
 * action button and Cta.CHAT to SceneCards.bindCard, which renders the line and sets up the
 * button. expiryState and actionState are only stored and read back, and setting them changes no
 * view. Both views are resolved with requireViewById, so a layout without card_text or card_action
 * fails at construction.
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

/** Binding of scene_membership_premium: a premium member's accepted chat: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class MembershipPremiumBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState expiryState;
    private CtaViewState actionState;

    public MembershipPremiumBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static MembershipPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflateCta handles the parent and the attach flag; the binding only wraps the root view
        // it returns.
        return new MembershipPremiumBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_membership_premium, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getExpiryState() { return expiryState; }

    public void setExpiryState(CtaViewState expiryState) {
        this.expiryState = expiryState;
    }

    public CtaViewState getActionState() { return actionState; }

    public void setActionState(CtaViewState actionState) {
        this.actionState = actionState;
    }
}
