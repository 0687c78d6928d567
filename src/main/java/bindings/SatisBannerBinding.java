/*
 * Wraps an inflated scene_satis_banner view. setViewState stores the state and binds the card text
 * and action button through SceneCards.bindCard with Cta.CHAT. The isMale flag is kept apart from
 * the view state and has its own getter and setter.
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
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_satis_banner: the banner shown over a pending interest. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class SatisBannerBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private viewstate.CtaViewState viewState;
    private boolean isMale;

    /**
     * requireViewById makes construction fail if the layout lacks card_text or card_action, rather
     * than leaving a null field.
     */
    public SatisBannerBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static SatisBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SatisBannerBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_satis_banner, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    /**
     * Every call rebinds the text and button from the new state, and a null state is passed
     * through unchecked.
     */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CHAT);
    }

    public boolean getIsMale() { return isMale; }

    /**
     * This only updates the stored flag and triggers no bindCard call.
     */
    public void setIsMale(boolean isMale) {
        this.isMale = isMale;
    }
}
