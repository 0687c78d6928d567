/*
 * Wraps the inflated scene_vip_banner view tree, holding its card text and action button plus six
 * view states. Only setViewState pushes a state into the views, through SceneCards.bindCard with
 * Cta.CHAT. The expiry, reminder, membership, CTA and caption states are only stored and handed
 * back by their getters.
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
import databinding.LayoutTwoBinding;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;
import databinding.PopInCtaBinding;

/** Binding of scene_vip_banner: a VIP member's pending interest, with its expiry, reminder and caption. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class VipBannerBinding extends PopInCtaBinding implements LayoutTwoBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;
    private viewstate.CtaViewState expiryState;
    private viewstate.CtaViewState reminderState;
    private viewstate.CtaViewState membershipState;
    private viewstate.CtaViewState ctaState;
    private viewstate.CtaViewState captionState;

    public VipBannerBinding(View root) {
        super(root);
        // requireViewById throws if the layout has no view with this id, so a layout lacking
        // card_text or card_action fails here, at construction.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static VipBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource goes to CtaBindingKt.inflateCta, whose returned root is wrapped;
        // parent and attachToParent pass straight through.
        return new VipBannerBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_banner, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        // Storing first keeps getViewState matching the state last given to bindCard, which is
        // always passed Cta.CHAT here.
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public viewstate.CtaViewState getExpiryState() { return expiryState; }

    /**
     * This setter, like the four after it, only stores the state; it binds nothing to the views.
     */
    public void setExpiryState(viewstate.CtaViewState expiryState) {
        this.expiryState = expiryState;
    }

    public viewstate.CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(viewstate.CtaViewState reminderState) {
        this.reminderState = reminderState;
    }

    public viewstate.CtaViewState getMembershipState() { return membershipState; }

    public void setMembershipState(viewstate.CtaViewState membershipState) {
        this.membershipState = membershipState;
    }

    public viewstate.CtaViewState getCtaState() { return ctaState; }

    public void setCtaState(viewstate.CtaViewState ctaState) {
        this.ctaState = ctaState;
    }

    public viewstate.CtaViewState getCaptionState() { return captionState; }

    public void setCaptionState(viewstate.CtaViewState captionState) {
        this.captionState = captionState;
    }
}
