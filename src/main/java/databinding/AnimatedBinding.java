/*
 * Wraps animated_cta's three action buttons and their three labels, found once with
 * requireViewById. It also carries the state the caller binds: a text holder, a view-state source,
 * a scene target, an extra state and two flags. Only the enable flag reaches the views; the other
 * setters just store their value for their getters, so setting them changes nothing on screen by
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;
import viewstate.SceneTarget;
import viewstate.ViewStateSource;

/** Binding of animated_cta: message, WhatsApp and view-contact buttons with labels, bound to one view state. */
public class AnimatedBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaViewContact;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvViewContact;
    private CtaTextHolder ctaTextHolder;
    private ViewStateSource viewState;
    private SceneTarget sceneTarget;
    private ExtraState extraState;
    private boolean ctaEnabled;
    private boolean isMale;

    public AnimatedBinding(View root) {
        super(root);
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout
        // missing any of these six ids fails here rather than later.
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

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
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

    public boolean getCtaEnabled() { return ctaEnabled; }

    /**
     * One flag drives all three buttons together: setCtaEnabled(false) disables message, WhatsApp
     * and view contact at once, while the three labels keep their state.
     */
    public void setCtaEnabled(boolean value) {
        ctaEnabled = value;
        ctaWriteMessage.setEnabled(value); ctaWhatsapp.setEnabled(value); ctaViewContact.setEnabled(value);
    }

    /**
     * This getter uses the is- prefix while the others use get-, so from Kotlin it reads as the
     * property isMale.
     */
    public boolean isMale() { return isMale; }

    public void setMale(boolean value) {
        isMale = value;
    }

    public static AnimatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AnimatedBinding(CtaBindingKt.inflateCta(inflater, R.layout.animated_cta, parent, attachToParent));
    }
}
