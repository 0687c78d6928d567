package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_free_expiry: a received free-access interest that is expiring: accept. The card line shows the bound state's CTA text; its action button accepts for that profile. */
public class FreeExpiryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState state;

    public FreeExpiryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeExpiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeExpiryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_expiry, parent, attachToParent));
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
        SceneCards.bindCard(cardText, cardAction, state, Cta.ACCEPT);
    }
}
