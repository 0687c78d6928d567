package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_expiring_pv: an expiring interest with paid visibility: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class ExpiringPvBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState state;

    public ExpiringPvBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static ExpiringPvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringPvBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_pv, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    /** The state the card shows, as the scene factories bind it. */
    public void bindViewState(CtaViewState viewState) {
        setViewState(viewState);
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
    }
}
