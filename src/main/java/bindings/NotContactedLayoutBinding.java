package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickViewDR;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_not_contacted_layout: a not-contacted profile. The card line shows the bound state's CTA text; the send button (which the scene wires) morphs into a tick once the connect is sent. */
public class NotContactedLayoutBinding extends CtaBinding {
    public final TextView cardText;
    public final MorphButtonToTickViewDR btnSendMessage;
    private viewstate.CtaViewState viewState;

    public NotContactedLayoutBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        btnSendMessage = root.requireViewById(R.id.btn_send_message);
    }

    public static NotContactedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NotContactedLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_not_contacted_layout, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
