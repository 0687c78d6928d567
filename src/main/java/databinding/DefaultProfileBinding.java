package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_default_profile: the member's own hidden profile: a plain status. The card line shows the bound state's CTA text. */
public class DefaultProfileBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public DefaultProfileBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static DefaultProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_default_profile, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
