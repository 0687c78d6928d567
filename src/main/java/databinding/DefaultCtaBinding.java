package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_default_cta: a pending interest: remind. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class DefaultCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState state;

    public DefaultCtaBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static DefaultCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_default_cta, parent, attachToParent));
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
        SceneCards.bindCard(cardText, cardAction, state, Cta.CONNECT);
    }
}
