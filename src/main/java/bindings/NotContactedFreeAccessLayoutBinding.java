package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import com.zalvara.android.ui.relationship.connect.MorphButtonToTickViewFreeAccessDR;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_not_contacted_free_access_layout: a not-contacted profile with free access. The card line shows the bound state's CTA text; the send button (which the scene wires) morphs into a tick once the connect is sent; the check box opens the free-access tip. */
public class NotContactedFreeAccessLayoutBinding extends CtaBinding {
    public final TextView cardText;
    public final MorphButtonToTickViewFreeAccessDR btnSendMessage;
    public final CheckBox freeAccessCheckBox;
    private viewstate.CtaViewState viewState;

    public NotContactedFreeAccessLayoutBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        btnSendMessage = root.requireViewById(R.id.btn_send_message);
        freeAccessCheckBox = root.requireViewById(R.id.free_access_check_box);
    }

    public static NotContactedFreeAccessLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NotContactedFreeAccessLayoutBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_not_contacted_free_access_layout, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
