/*
 * Wraps scene_premium_expiry, looks up the card line, action button, caption and expiry views, and
 * holds four CtaViewState values. Only setViewState changes the screen, passing its state to
 * SceneCards.bindCard with Cta.CHAT for the card line and action button; the expiry, membership
 * and CTA states are stored and read back but never bound to a view here.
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

/** Binding of scene_premium_expiry: a VIP member's expiring interest with caption and expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class PremiumExpiryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView textViewCaption;
    public final TextView textViewExpiry;
    private CtaViewState viewState;
    private CtaViewState expiryViewState;
    private CtaViewState ctaViewState;
    private CtaViewState membershipState;

    public PremiumExpiryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        textViewCaption = root.requireViewById(R.id.text_view_caption);
        // requireViewById throws IllegalArgumentException on a missing id, so all four views must
        // exist in the layout.
        textViewExpiry = root.requireViewById(R.id.text_view_expiry);
    }

    public static PremiumExpiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumExpiryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_premium_expiry, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // The card line and button are rebound on every call, so setting a new state replaces what
        // the previous one showed.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getExpiryViewState() { return expiryViewState; }

    /**
     * Only stores the state; textViewExpiry is not updated by this binding.
     */
    public void setExpiryViewState(CtaViewState expiryViewState) {
        this.expiryViewState = expiryViewState;
    }

    public CtaViewState getMembershipState() { return membershipState; }

    /**
     * Only stores the state; no view reads it here.
     */
    public void setMembershipState(CtaViewState membershipState) {
        this.membershipState = membershipState;
    }

    public CtaViewState getCtaViewState() { return ctaViewState; }

    /**
     * Only stores the state; the card's action is bound through setViewState, not through this
     * value.
     */
    public void setCtaViewState(CtaViewState ctaViewState) {
        this.ctaViewState = ctaViewState;
    }
}
