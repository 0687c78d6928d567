/*
 * Wraps an inflated sheet_prompt view: three action buttons (write message, WhatsApp, view
 * contact), each with a label, plus four bound values (CTA text holder, view state, scene target,
 * extra state) and a WhatsApp flag. The four values are only stored; nothing here writes them into
 * the views or attaches click listeners. Only setWhatsappEnabled changes a view, so the WhatsApp
 * button's visibility follows the last call to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.BaseViewState;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;
import viewstate.SceneTarget;

/** Binding of sheet_prompt: the sheet prompt: message, WhatsApp and view-contact buttons with labels. */
public class SheetPromptBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaViewContact;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvViewContact;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState viewState;
    private SceneTarget sceneTarget;
    private ExtraState extraState;
    /**
     * Starts false, but the WhatsApp button keeps the layout's visibility until setWhatsappEnabled
     * is first called.
     */
    private boolean whatsappEnabled;

    public SheetPromptBinding(View root) {
        super(root);
        // requireViewById throws if any of the six ids is missing, so the getters never return
        // null.
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
        ctaViewContact = root.requireViewById(R.id.cta_view_contact);
        tvMessage = root.requireViewById(R.id.tv_message);
        tvWhatsapp = root.requireViewById(R.id.tv_whatsapp);
        tvViewContact = root.requireViewById(R.id.tv_view_contact);
    }

    public Button getCtaWriteMessage() { return ctaWriteMessage; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }
    public Button getCtaViewContact() { return ctaViewContact; }
    public TextView getTvMessage() { return tvMessage; }
    public TextView getTvWhatsapp() { return tvWhatsapp; }
    public TextView getTvViewContact() { return tvViewContact; }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getViewState() { return viewState; }

    public void setViewState(BaseViewState value) {
        viewState = value;
    }

    public SceneTarget getSceneTarget() { return sceneTarget; }

    public void setSceneTarget(SceneTarget value) {
        sceneTarget = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    public boolean getWhatsappEnabled() { return whatsappEnabled; }

    public void setWhatsappEnabled(boolean value) {
        whatsappEnabled = value;
        // GONE rather than INVISIBLE, so the hidden button takes no space; the tvWhatsapp label is
        // not touched and keeps its own visibility.
        ctaWhatsapp.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static SheetPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SheetPromptBinding(CtaBindingKt.inflateCta(inflater, R.layout.sheet_prompt, parent, attachToParent));
    }
}
