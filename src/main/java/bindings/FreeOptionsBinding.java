/*
 * Pairs the card text and action button with a view state that is bound through
 * SceneCards.bindCard for the VIEW_CONTACT action. A separate enabled flag is written straight
 * onto the action button. The two setters act independently and immediately.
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

/** Binding of scene_free_options: a free-access pending interest: its contact options. The card line shows the bound state's CTA text; its action button views the contact for that profile. */
public class FreeOptionsBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;
    /**
     * Defaults to false, but until setEnableCtaAction is called the button keeps whatever enabled
     * state the layout gives it.
     */
    private boolean enableCtaAction;

    public FreeOptionsBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeOptionsBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_options, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }

    public boolean getEnableCtaAction() { return enableCtaAction; }

    /**
     * Only the button's enabled state changes; the view state and the card text are untouched.
     */
    public void setEnableCtaAction(boolean enableCtaAction) {
        this.enableCtaAction = enableCtaAction;
        cardAction.setEnabled(enableCtaAction);
    }
}
