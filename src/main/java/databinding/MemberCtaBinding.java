/*
 * Wraps the row view from CtaBindingKt.inflateCta and finds its card text and action button. Of
 * its three CtaViewState values only viewState reaches the views, through SceneCards.bindCard.
 * Profile and actions are only stored and read back.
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

/** Binding of scene_member_cta: an accepted invitation: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class MemberCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState profile;
    private CtaViewState actions;

    public MemberCtaBinding(View root) {
        super(root);
        // requireViewById throws IllegalArgumentException when the id is missing, so a layout
        // without card_text or card_action fails at construction rather than later.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static MemberCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MemberCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_member_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Each set passes the new state together with Cta.CHAT, the CTA tied to this row's button;
        // a null state is passed on as it is.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getProfile() { return profile; }

    public void setProfile(CtaViewState profile) {
        this.profile = profile;
    }

    public CtaViewState getActions() { return actions; }

    public void setActions(CtaViewState actions) {
        this.actions = actions;
    }
}
