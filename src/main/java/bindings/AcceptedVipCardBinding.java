package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.LayoutTwoBinding;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_accepted_vip_card: a VIP member's pending interest card. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class AcceptedVipCardBinding extends CtaBinding implements LayoutTwoBinding {
    public final TextView cardText;
    public final Button cardAction;
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;
    private CtaViewState viewState;
    private CtaViewState reminderState;
    private CtaViewState vipState;
    private CtaViewState memberState;
    private Object handler;

    public AcceptedVipCardBinding(View root) {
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

    public static AcceptedVipCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AcceptedVipCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_accepted_vip_card, parent, attachToParent));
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

    public CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(CtaViewState reminderState) {
        this.reminderState = reminderState;
    }

    public CtaViewState getVipState() { return vipState; }

    public void setVipState(CtaViewState vipState) {
        this.vipState = vipState;
    }

    public CtaViewState getMemberState() { return memberState; }

    public void setMemberState(CtaViewState memberState) {
        this.memberState = memberState;
    }

    public Object getHandler() { return handler; }

    public void setHandler(Object handler) {
        this.handler = handler;
    }
}
