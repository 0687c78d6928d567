package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_vip_premium: a VIP member's interest: chat, WhatsApp or view contact. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class VipPremiumBinding extends CtaBinding implements LayoutOneBinding {
    public final TextView cardText;
    public final Button cardAction;
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;
    private CtaViewState viewState;
    private CtaViewState state;
    private CtaViewState detail;

    public VipPremiumBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        popInFirst = root.requireViewById(R.id.pop_in_first);
        popInSecond = root.requireViewById(R.id.pop_in_second);
        popInThird = root.requireViewById(R.id.pop_in_third);
        fadeInFirst = root.requireViewById(R.id.fade_in_first);
        fadeInSecond = root.requireViewById(R.id.fade_in_second);
        fadeInThird = root.requireViewById(R.id.fade_in_third);
    }

    public static VipPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipPremiumBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_premium, parent, attachToParent));
    }

    @Override public View getPopInFirst() { return popInFirst; }
    @Override public View getPopInSecond() { return popInSecond; }
    @Override public View getPopInThird() { return popInThird; }
    @Override public View getFadeInFirst() { return fadeInFirst; }
    @Override public View getFadeInSecond() { return fadeInSecond; }
    @Override public View getFadeInThird() { return fadeInThird; }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
    }

    public CtaViewState getDetail() { return detail; }

    public void setDetail(CtaViewState detail) {
        this.detail = detail;
    }
}
