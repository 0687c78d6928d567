/*
 * Inflates scene_membership through inflateCta, finds the card line and the action button, and
 * keeps the last bound CtaViewState so getViewState can return it. Each setViewState call passes
 * the text view, the button, the state and Cta.CONNECT to SceneCards.bindCard, which does the
 * rendering. compact is stored and read back but changes no view here.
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

/** Binding of scene_membership: a sent invitation: remind. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class MembershipBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private boolean compact;

    public MembershipBinding(View root) {
        super(root);
        // requireViewById throws instead of returning null when the layout lacks the id, so a
        // missing view fails while the binding is being built.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static MembershipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_membership, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }

    public boolean getCompact() { return compact; }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
