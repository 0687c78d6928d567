/*
 * Finds the card text and action button in a scene_free_access_cta root. Each setViewState call
 * rebinds both through SceneCards.bindCard, with Cta.VIEW_CONTACT as the action. The isMale and
 * state flags are only stored and read back.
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

/** Binding of scene_free_access_cta: a pending interest with free access: view contact. The card line shows the bound state's CTA text; its action button views the contact for that profile. */
public class FreeAccessCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private boolean state;
    private boolean isMale;

    public FreeAccessCtaBinding(View root) {
        super(root);
        // Both lookups use requireViewById, so a layout missing card_text or card_action throws
        // here during construction.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeAccessCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Passing Cta.VIEW_CONTACT ties cardAction to the view-contact action. A null state is
        // passed through as it is.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }

    public boolean getIsMale() { return isMale; }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }

    public boolean getState() { return state; }

    public void setState(boolean state) {
        this.state = state;
    }
}
