/*
 * Shows a single status line. The text view is found once, and every setViewState call stores the
 * state for its getter and rebinds that line through SceneCards.bindCard.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_basic_detail: a hidden profile's plain status. The card line shows the bound state's CTA text. */
public class BasicDetailBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public BasicDetailBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static BasicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BasicDetailBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_basic_detail, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // No button and no CTA are passed, so only the card text is bound from the state; the same
        // call runs when the state is null.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
