/*
 * Wraps the row view from CtaBindingKt.inflateCta and finds its card text and action button. Only
 * viewState reaches the views: it goes to SceneCards.bindCard with Cta.CONNECT each time it is
 * set. Profile, relationship, actions and the male flag are only stored and read back through
 * their getters, so setting them redraws nothing.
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

/** Binding of scene_member_cta_free: an invitation awaiting reply: remind. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class MemberCtaFreeBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState profile;
    private CtaViewState relationship;
    private CtaViewState actions;
    private boolean male;

    public MemberCtaFreeBinding(View root) {
        super(root);
        // Both lookups use requireViewById, which throws IllegalArgumentException for a missing
        // id, so a layout lacking card_text or card_action fails here.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static MemberCtaFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MemberCtaFreeBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_member_cta_free, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // The CTA passed here is Cta.CONNECT, where MemberCtaBinding passes Cta.CHAT for the same
        // bindCard call.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }

    public CtaViewState getProfile() { return profile; }

    public void setProfile(CtaViewState profile) {
        this.profile = profile;
    }

    public CtaViewState getRelationship() { return relationship; }

    public void setRelationship(CtaViewState relationship) {
        this.relationship = relationship;
    }

    public CtaViewState getActions() { return actions; }

    public void setActions(CtaViewState actions) {
        this.actions = actions;
    }

    public boolean getMale() { return male; }

    public void setMale(boolean male) {
        this.male = male;
    }
}
