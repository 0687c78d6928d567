package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.AccessViewState;

/** Binding of scene_access_restricted: a profile whose contact settings leave the member out: a plain status. The card line shows the bound state's CTA text. */
public class AccessRestrictedBinding extends CtaBinding {
    public final TextView cardText;
    private AccessViewState viewState;

    public AccessRestrictedBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static AccessRestrictedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AccessRestrictedBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_access_restricted, parent, attachToParent));
    }

    public AccessViewState getViewState() { return viewState; }

    public void setViewState(AccessViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
