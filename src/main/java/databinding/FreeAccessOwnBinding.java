package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_free_access_own: the member's own profile in free access: nothing to send, a plain status. The card line shows the bound state's CTA text. */
public class FreeAccessOwnBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public FreeAccessOwnBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static FreeAccessOwnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessOwnBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_own, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
