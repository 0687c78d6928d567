package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_premium_entry: a premium member's not-contacted profile: connect. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class PremiumEntryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState state;

    public PremiumEntryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static PremiumEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumEntryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_premium_entry, parent, attachToParent));
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
        SceneCards.bindCard(cardText, cardAction, state, Cta.CONNECT);
    }
}
