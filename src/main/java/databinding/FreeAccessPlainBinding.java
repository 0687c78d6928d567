package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_free_access_plain: a pending interest with free access on the profile page. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class FreeAccessPlainBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.BaseViewState baseViewState;
    private boolean premium;

    public FreeAccessPlainBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeAccessPlainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessPlainBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_plain, parent, attachToParent));
    }

    public viewstate.BaseViewState getBaseViewState() { return baseViewState; }

    public void setBaseViewState(viewstate.BaseViewState baseViewState) {
        this.baseViewState = baseViewState;
        SceneCards.bindCard(cardText, cardAction, baseViewState instanceof CtaViewState ? (CtaViewState) baseViewState : null, Cta.CHAT);
    }

    public boolean getPremium() { return premium; }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
