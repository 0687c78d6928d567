package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_vip_cta: a VIP member's pending interest: chat. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class VipCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private boolean state;

    public VipCtaBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static VipCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_cta, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public boolean getState() { return state; }

    public void setState(boolean state) {
        this.state = state;
    }
}
