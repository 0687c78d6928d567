/*
 * Binds scene_membership_standard, where the bound CtaViewState drives the card line and a chat
 * button through SceneCards.bindCard with Cta.CHAT. chatState, expiryState and profileState are
 * stored and returned without touching a view. isEnabled is the one flag that reaches the UI: it
 * enables or disables the action button directly.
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

/** Binding of scene_membership_standard: an accepted chat: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class MembershipStandardBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState chatState;
    private CtaViewState expiryState;
    private CtaViewState profileState;
    /**
     * Defaults to false, yet the button keeps the layout's enabled state until setIsEnabled is
     * first called.
     */
    private boolean isEnabled;

    public MembershipStandardBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static MembershipStandardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipStandardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_membership_standard, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Cta.CHAT is passed so bindCard ties the button to the chat action for this state.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getChatState() { return chatState; }

    public void setChatState(CtaViewState chatState) {
        this.chatState = chatState;
    }

    public CtaViewState getExpiryState() { return expiryState; }

    public void setExpiryState(CtaViewState expiryState) {
        this.expiryState = expiryState;
    }

    public CtaViewState getProfileState() { return profileState; }

    public void setProfileState(CtaViewState profileState) {
        this.profileState = profileState;
    }

    public boolean getIsEnabled() { return isEnabled; }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        // Set on the button directly rather than through bindCard, so the flag and the bound state
        // are applied independently of each other.
        cardAction.setEnabled(isEnabled);
    }
}
