/*
 * Binds one profile card row. The constructor looks up the card text and action views, and inflate
 * wraps the root that CtaBindingKt.inflateCta builds from scene_expiring_premium_profile_card.
 * setViewState stores the state and passes it with the two views to SceneCards.bindCard.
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

/** Binding of scene_expiring_premium_profile_card: an expired sent interest on the profile card. The card line shows the bound state's CTA text; its action button connects again. */
public class ExpiringPremiumProfileCardBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;

    public ExpiringPremiumProfileCardBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static ExpiringPremiumProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringPremiumProfileCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_premium_profile_card, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // Passes Cta.CONNECT, unlike ExpiringMemberPremiumBinding, ExpiringProfileBinding and
        // ExpiringVipBinding, which pass Cta.CHAT. The state is stored before the bind, so
        // getViewState already returns it.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
