/*
 * Wraps scene_expiring_vip's card text, card action, expiry label and expiry text views, found by
 * requireViewById in the constructor, and holds five CtaViewState values. The card is driven by
 * the access state: setAccessState passes it with both card views and Cta.CHAT to
 * SceneCards.bindCard. The profile, match and reminder states and the presenter are only kept for
 * their getters.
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

/** Binding of scene_expiring_vip: a VIP member's expiring interest with its label and expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class ExpiringVipBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView expiryLabel;
    public final TextView expiryText;
    private CtaViewState accessState;
    private CtaViewState profileState;
    private CtaViewState matchState;
    private CtaViewState reminderState;
    private CtaViewState presenter;

    /**
     * requireViewById throws for an id the layout lacks, so all four public fields are non-null
     * once this returns.
     */
    public ExpiringVipBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        expiryLabel = root.requireViewById(R.id.expiry_label);
        expiryText = root.requireViewById(R.id.expiry_text);
    }

    public static ExpiringVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringVipBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_vip, parent, attachToParent));
    }

    public CtaViewState getAccessState() { return accessState; }

    public void setAccessState(CtaViewState accessState) {
        this.accessState = accessState;
        // The card follows accessState alone; setting the presenter or any other state afterwards
        // leaves the result of bindCard unchanged.
        SceneCards.bindCard(cardText, cardAction, accessState, Cta.CHAT);
    }

    public CtaViewState getProfileState() { return profileState; }

    public void setProfileState(CtaViewState profileState) {
        this.profileState = profileState;
    }

    public CtaViewState getMatchState() { return matchState; }

    public void setMatchState(CtaViewState matchState) {
        this.matchState = matchState;
    }

    public CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(CtaViewState reminderState) {
        this.reminderState = reminderState;
    }

    public CtaViewState getPresenter() { return presenter; }

    public void setPresenter(CtaViewState presenter) {
        this.presenter = presenter;
    }
}
