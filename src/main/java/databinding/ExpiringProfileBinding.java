/*
 * Wraps scene_expiring_profile's four views and six bound values. setBaseViewState is the one
 * setter that reaches the views: it narrows the BaseViewState to a CtaViewState and hands it, with
 * the card text and action views and Cta.CHAT, to SceneCards.bindCard. The extra state, text
 * holder, scene target and the two flags are kept only for their getters. inflate wraps the root
 * that CtaBindingKt.inflateCta builds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_expiring_profile: a VIP member's pending interest on the profile page, with the contact label and the expiry line. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class ExpiringProfileBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final TextView contactLabel;
    public final TextView expiryText;
    private viewstate.BaseViewState baseViewState;
    private viewstate.ExtraState extraState;
    private viewstate.CtaTextHolder ctaTextHolder;
    private viewstate.SceneTarget sceneTarget;
    private boolean expiringSoon;
    private boolean reminderFlag;

    /**
     * requireViewById throws for a missing id, so the contact label and expiry line are present
     * once this returns.
     */
    public ExpiringProfileBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        contactLabel = root.requireViewById(R.id.contact_label);
        expiryText = root.requireViewById(R.id.expiry_text);
    }

    public static ExpiringProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_expiring_profile, parent, attachToParent));
    }

    public viewstate.BaseViewState getBaseViewState() { return baseViewState; }

    public void setBaseViewState(viewstate.BaseViewState baseViewState) {
        this.baseViewState = baseViewState;
        // SceneCards.bindCard takes a CtaViewState, so any other BaseViewState subtype reaches it
        // as null, exactly as a null argument does. For example, a plain BaseViewState is stored
        // in the field and returned by getBaseViewState, yet the card receives null.
        SceneCards.bindCard(cardText, cardAction, baseViewState instanceof CtaViewState ? (CtaViewState) baseViewState : null, Cta.CHAT);
    }

    public viewstate.ExtraState getExtraState() { return extraState; }

    public void setExtraState(viewstate.ExtraState extraState) {
        this.extraState = extraState;
    }

    public viewstate.CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.ctaTextHolder = ctaTextHolder;
    }

    public viewstate.SceneTarget getSceneTarget() { return sceneTarget; }

    public void setSceneTarget(viewstate.SceneTarget sceneTarget) {
        this.sceneTarget = sceneTarget;
    }

    public boolean getExpiringSoon() { return expiringSoon; }

    public void setExpiringSoon(boolean expiringSoon) {
        this.expiringSoon = expiringSoon;
    }

    public boolean getReminderFlag() { return reminderFlag; }

    public void setReminderFlag(boolean reminderFlag) {
        this.reminderFlag = reminderFlag;
    }
}
