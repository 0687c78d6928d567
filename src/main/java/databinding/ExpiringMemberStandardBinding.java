/*
 * Holds the views of scene_expiring_member_standard and the states bound to them; inflate builds
 * the root with CtaBindingKt.inflateCta. setViewState hands the state with Cta.CHAT to
 * SceneCards.bindCard for the card text and action views. setIsPremium writes the enabled flag of
 * that same action button directly. The profile, chat and expiry states are only recorded for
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

/** Binding of scene_expiring_member_standard: a member's sent interest that is expiring, with its subcaption and expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile, and is enabled only for premium. */
public class ExpiringMemberStandardBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView tvAcceptedChatSubcaption;
    public final TextView expiryText;
    private CtaViewState viewState;
    private CtaViewState profileState;
    private CtaViewState chatState;
    private CtaViewState expiryState;
    private boolean isPremium;

    /**
     * Each lookup uses requireViewById, which throws for an id the layout lacks, so all four view
     * fields are non-null once construction returns.
     */
    public ExpiringMemberStandardBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        tvAcceptedChatSubcaption = root.requireViewById(R.id.tv_accepted_chat_subcaption);
        expiryText = root.requireViewById(R.id.expiry_text);
    }

    public static ExpiringMemberStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringMemberStandardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_member_standard, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getProfileState() { return profileState; }

    public void setProfileState(CtaViewState profileState) {
        this.profileState = profileState;
    }

    public CtaViewState getChatState() { return chatState; }

    public void setChatState(CtaViewState chatState) {
        this.chatState = chatState;
    }

    public CtaViewState getExpiryState() { return expiryState; }

    public void setExpiryState(CtaViewState expiryState) {
        this.expiryState = expiryState;
    }

    public boolean getIsPremium() { return isPremium; }

    /**
     * Touches only cardAction's enabled flag, on every call: false disables the button and true
     * enables it. No other view or stored state changes.
     */
    public void setIsPremium(boolean isPremium) {
        this.isPremium = isPremium;
        cardAction.setEnabled(isPremium);
    }
}
