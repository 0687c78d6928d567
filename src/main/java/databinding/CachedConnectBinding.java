/*
 * Holds a status line and a connect button, found once with requireViewById. setViewState keeps
 * the state for getViewState and rebinds the status line through SceneCards.bindCard.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_cached_connect: a not-contacted profile from cached data: the connect button. The card line shows the bound state's CTA text. */
public class CachedConnectBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    private CtaViewState viewState;

    public CachedConnectBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
    }

    public static CachedConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CachedConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_cached_connect, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Only the text view goes to bindCard, with a null button and CTA, so nothing here binds
        // connectButton from the state.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
