package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_default_expiry: a received interest that is expiring: accept. The card line shows the bound state's CTA text; its action button accepts for that profile. */
public class DefaultExpiryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState state;

    public DefaultExpiryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static DefaultExpiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultExpiryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_default_expiry, parent, attachToParent));
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
        SceneCards.bindCard(cardText, cardAction, state, Cta.ACCEPT);
    }
}
