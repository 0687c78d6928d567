package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_standard_expiry: an interest: send now. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class StandardExpiryBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private boolean state;
    private boolean premium;
    private boolean isMale;

    public StandardExpiryBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static StandardExpiryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StandardExpiryBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_standard_expiry, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }

    /** The action button connects again for the state's profile. */
    public void bindCtaState(CtaViewState viewState) {
        setViewState(viewState);
    }

    /** The tip flag that the scene gives in place of a view state. */
    public void bindViewState(boolean showTip) {
        setState(showTip);
    }

    public boolean getState() { return state; }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean getIsMale() { return isMale; }

    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }

    public boolean getPremium() { return premium; }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
