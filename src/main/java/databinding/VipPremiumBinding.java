/*
 * Extends PopInCtaBinding and implements LayoutOneBinding, while binding its card like the other
 * chat scenes: setViewState stores the state and passes it with Cta.CHAT to SceneCards.bindCard.
 * Two more CtaViewState fields, state and detail, are kept by their setters and returned by
 * getters without any view change.
 */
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
public class VipPremiumBinding extends PopInCtaBinding implements LayoutOneBinding {
    /**
     * Both are found with requireViewById, so a layout missing either id fails when the binding is
     * built.
     */
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    /**
     * Null until setState runs. It is separate from viewState and detail, so setting one leaves
     * the others as they were.
     */
    private CtaViewState state;
    private CtaViewState detail;

    public VipPremiumBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static VipPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipPremiumBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_premium, parent, attachToParent));
    }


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
