package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_connected_profile: a requested profile that can be contacted: view contact. The card line shows the bound state's CTA text; its action button views the contact for that profile. */
public class ConnectedProfileBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public ConnectedProfileBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static ConnectedProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectedProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_connected_profile, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }
}
