/*
 * Holds a VIP pending-interest card: its text and button are looked up once at construction, and
 * only viewState is bound to them, through SceneCards.bindCard with the CHAT CTA. The reminder,
 * VIP and member states and the handler are stored and returned as set, and setting them does not
 * touch the views.
 */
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
import databinding.PopInCtaBinding;

/** Binding of scene_accepted_vip_card: a VIP member's pending interest card. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class AcceptedVipCardBinding extends PopInCtaBinding implements LayoutTwoBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    private CtaViewState reminderState;
    private CtaViewState vipState;
    private CtaViewState memberState;
    private Object handler;

    public AcceptedVipCardBinding(View root) {
        super(root);
        // requireViewById throws when scene_accepted_vip_card lacks either id, so a mismatched
        // layout fails at construction.
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static AcceptedVipCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflateCta returns the card's root view, which the constructor then searches for its two
        // views.
        return new AcceptedVipCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_accepted_vip_card, parent, attachToParent));
    }


    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // A null state is passed on to bindCard unchanged, so what an unset card shows depends on
        // bindCard.
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public CtaViewState getReminderState() { return reminderState; }

    public void setReminderState(CtaViewState reminderState) {
        // Only stored: the views are not bound again, so a new value here changes nothing on
        // screen.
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
        // Typed as Object, so callers must cast it back to its own type to use it.
        this.handler = handler;
    }
}
