package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_free_access_whatsapp_2: free access to a profile: contact it on WhatsApp or by its details. The card line shows the bound state's CTA text; its action button views the contact for that profile. */
public class FreeAccessWhatsappBinding2 extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    private CtaViewState viewState;

    public FreeAccessWhatsappBinding2(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static FreeAccessWhatsappBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessWhatsappBinding2(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_whatsapp_2, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.VIEW_CONTACT);
    }
}
