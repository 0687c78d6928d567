package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_premium_alt_expiry: a premium member's expiring received interest with caption and expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class PremiumAltExpiryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView caption;
    public final TextView expiryText;

    public PremiumAltExpiryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        caption = root.requireViewById(R.id.caption);
        expiryText = root.requireViewById(R.id.expiry_text);
    }

    public static PremiumAltExpiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumAltExpiryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_premium_alt_expiry, parent, attachToParent));
    }

    /** The state the card shows: its CTA text and its action. */
    public void bindViewState(CtaViewState state) {
        SceneCards.bindCard(cardText, cardAction, state, Cta.CHAT);
    }

    /** The info line shows the state's expiry through expiryText, set by the scene. */
    public void bindInfoState(CtaViewState state) { }

    /** The action button opens chat for the state's profile. */
    public void bindCtaState(CtaViewState state) {
        SceneCards.bindCard(cardText, cardAction, state, Cta.CHAT);
    }
}
