package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_profile_locked: a pending interest whose contact is locked for the member, on the profile page. The card line shows the bound state's CTA text; its action button asks for the profile's contact. */
public class ProfileLockedBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;

    public ProfileLockedBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static ProfileLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileLockedBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_profile_locked, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }
}
