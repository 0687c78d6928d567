/*
 * Wraps an inflated scene_simple_cta_layout that has only a card text view. setViewState stores
 * the state and passes that view to SceneCards.bindCard with a null action view and a null Cta, so
 * this binding exposes no button.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.CtaViewState;

/** Binding of scene_simple_cta_layout: an interest that expired: a plain status. The card line shows the bound state's CTA text. */
public class SimpleCtaLayoutBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    /**
     * A layout missing card_text fails here, because requireViewById throws instead of returning
     * null.
     */
    public SimpleCtaLayoutBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static SimpleCtaLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleCtaLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_simple_cta_layout, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
