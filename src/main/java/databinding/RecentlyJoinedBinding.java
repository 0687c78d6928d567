package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_recently_joined: a recently joined profile: connect. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class RecentlyJoinedBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public RecentlyJoinedBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static RecentlyJoinedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_recently_joined, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
