package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.AccessViewState;

/** Binding of scene_free_access2: a not-contacted profile with free access: connect. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class FreeAccessBinding2 extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private AccessViewState viewState;

    public FreeAccessBinding2(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeAccessBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding2(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access2, parent, attachToParent));
    }

    public AccessViewState getViewState() { return viewState; }

    public void setViewState(AccessViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
