package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CachedViewState;

/** Binding of scene_active_cta_layout: a not-contacted profile that is active now: connect. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class ActiveCtaLayoutBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CachedViewState viewState;

    public ActiveCtaLayoutBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static ActiveCtaLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActiveCtaLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_active_cta_layout, parent, attachToParent));
    }

    public CachedViewState getViewState() { return viewState; }

    public void setViewState(CachedViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
