/*
 * Wraps the inflated scene_expiring_member_premium view. The constructor looks up four child views
 * by id and keeps them in public final fields, and inflate builds the root through
 * CtaBindingKt.inflateCta before handing it to the constructor. Of the three state setters, only
 * setViewState reaches the views: it passes the state, the card text view and the action view to
 * SceneCards.bindCard with Cta.CHAT. The expiry and action states are held only for their getters.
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

/** Binding of scene_expiring_member_premium: a premium member's sent interest that is expiring, with its caption and expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class ExpiringMemberPremiumBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView tvCaption;
    public final TextView expiryText;
    private CtaViewState viewState;
    private CtaViewState expiryState;
    private CtaViewState actionState;

    /**
     * requireViewById throws when the id is missing from the layout, so a layout without any of
     * these four ids fails here instead of leaving a field null.
     */
    public ExpiringMemberPremiumBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        tvCaption = root.requireViewById(R.id.tv_caption);
        expiryText = root.requireViewById(R.id.expiry_text);
    }

    public static ExpiringMemberPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringMemberPremiumBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_member_premium, parent, attachToParent));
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
