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

/** Binding of scene_default_cta_layout: a not-contacted profile from cached data: connect. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class DefaultCtaLayoutBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CachedViewState viewState;

    public DefaultCtaLayoutBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static DefaultCtaLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultCtaLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_default_cta_layout, parent, attachToParent));
    }

    public CachedViewState getViewState() { return viewState; }

    public void setViewState(CachedViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
