/*
 * Binds one CtaViewState to the card text and action button through SceneCards.bindCard with
 * Cta.CHAT each time setViewState runs. Four further states are kept by setters that only store
 * them, and each getter returns the last stored value or null.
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

/** Binding of scene_vip_expiring_cta: a VIP member's pending interest with its expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class VipExpiringCtaBinding extends CtaBinding {
    /**
     * All three are resolved with requireViewById, which throws if the layout lacks an id, so they
     * are non-null once the constructor returns.
     */
    public final TextView cardText;
    public final Button cardAction;
    public final TextView tvExpiry;
    /**
     * Assigned by setViewState just before the card is bound; null until the first call.
     */
    private viewstate.CtaViewState viewState;
    /**
     * These four states are held apart from viewState and reach no view through this binding. Each
     * is null until its own setter runs.
     */
    private viewstate.CtaViewState membershipState;
    private viewstate.CtaViewState reminderState;
    private viewstate.CtaViewState accessState;
    private viewstate.CtaViewState expiryState;

    public VipExpiringCtaBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        tvExpiry = root.requireViewById(R.id.tv_expiry);
    }

    public static VipExpiringCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipExpiringCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_expiring_cta, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // Every call rebinds, even with the same state, and the action passed is always Cta.CHAT.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public viewstate.CtaViewState getMembershipState() { return membershipState; }

    public void setMembershipState(viewstate.CtaViewState membershipState) {
        this.membershipState = membershipState;
    }

    public viewstate.CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(viewstate.CtaViewState reminderState) {
        this.reminderState = reminderState;
    }

    public viewstate.CtaViewState getAccessState() { return accessState; }

    public void setAccessState(viewstate.CtaViewState accessState) {
        this.accessState = accessState;
    }

    public viewstate.CtaViewState getExpiryState() { return expiryState; }

    public void setExpiryState(viewstate.CtaViewState expiryState) {
        this.expiryState = expiryState;
    }
}
