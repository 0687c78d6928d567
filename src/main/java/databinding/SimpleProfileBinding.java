package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_simple_profile: a declined invitation shown plainly: accept it after all. The card line shows the bound state's CTA text; its action button accepts for that profile. */
public class SimpleProfileBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public SimpleProfileBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static SimpleProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_simple_profile, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.ACCEPT);
    }
}
