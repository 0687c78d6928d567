/*
 * Binds the connected-access layout's single text line by handing the bound state to
 * SceneCards.bindCard along with that text view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_connected_access: a requested profile not contactable yet. The card line shows the bound state's CTA text. */
public class ConnectedAccessBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public ConnectedAccessBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static ConnectedAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectedAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_connected_access, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        // Stored first, so getViewState already returns the new state while bindCard runs.
        this.viewState = viewState;
        // Null goes in for both the action button and the CTA, since this layout has only the text
        // line and no action to bind.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
