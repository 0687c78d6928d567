package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_paid_access: an accepted member with paid access: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class PaidAccessBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public PaidAccessBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static PaidAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PaidAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_paid_access, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }
}
