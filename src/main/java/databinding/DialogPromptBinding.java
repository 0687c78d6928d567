/*
 * Wraps dialog_prompt and exposes its view and WhatsApp buttons through getters so the caller can
 * attach its own handlers. The view state is only stored. The WhatsApp flag is the one value
 * applied to the layout, and its setter applies it at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.assameseshaadi.android.R;
import viewstate.DialogViewState;

/** Binding of dialog_prompt: the dialog prompt with its WhatsApp button. */
public class DialogPromptBinding extends CtaBinding {
    private final Button ctaView;
    private final Button ctaWhatsapp;
    private DialogViewState viewState;
    private boolean whatsappEnabled;

    public DialogPromptBinding(View root) {
        super(root);
        ctaView = root.requireViewById(R.id.cta_view);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
    }

    public Button getCtaView() { return ctaView; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }

    public DialogViewState getViewState() { return viewState; }

    public void setViewState(DialogViewState value) {
        viewState = value;
    }

    public boolean getWhatsappEnabled() { return whatsappEnabled; }

    public void setWhatsappEnabled(boolean value) {
        whatsappEnabled = value;
        // GONE also takes the button out of the layout. Until this setter runs, the button keeps
        // the visibility the layout gives it, even though the flag reads false.
        ctaWhatsapp.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static DialogPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogPromptBinding(CtaBindingKt.inflateCta(inflater, R.layout.dialog_prompt, parent, attachToParent));
    }
}
