/*
 * Wraps the inflated scene_vip_contact_layout view tree and binds a view state to its card text
 * and action button. setViewState stores the state and passes it to SceneCards.bindCard with
 * Cta.VIEW_CONTACT.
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
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_vip_contact_layout: a VIP member's not-contacted profile. The card line shows the bound state's CTA text; its action button asks for the profile's contact. */
public class VipContactLayoutBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;

    public VipContactLayoutBinding(View root) {
        super(root);
        // requireViewById throws when the id is absent, so a layout without these views fails at
        // construction.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static VipContactLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation goes through CtaBindingKt.inflateCta with this scene's layout.
        return new VipContactLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_contact_layout, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        // The CTA is fixed for this layout whatever the state holds.
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }
}
