/*
 * Holds the card line and caption of scene_membership_free, plus several CtaViewState slots. Only
 * viewState, secondaryState and enabled reach a view. viewState goes to SceneCards.bindCard with
 * no button and no CTA, so the line is text only. secondaryState fills the caption when it is a
 * SceneTarget, and enabled toggles the caption's visibility. primaryState and animated are stored
 * and returned without any view change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;
import viewstate.SceneTarget;

/** Binding of scene_membership_free: the interest a free member sent, shown with its status line and caption; the caption shows only while enabled, and animated marks the state that played the send animation. */
public class MembershipFreeBinding extends CtaBinding {
    public final TextView cardText;
    public final TextView cardCaption;
    private CtaViewState viewState;
    private CtaViewState primaryState;
    private CtaViewState secondaryState;
    private CtaViewState animated;
    /**
     * The field starts true, but the caption's visibility is set only when setEnabled is called,
     * so until then the layout's own visibility applies.
     */
    private boolean enabled = true;

    public MembershipFreeBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardCaption = root.requireViewById(R.id.card_caption);
    }

    public static MembershipFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MembershipFreeBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_membership_free, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }

    public CtaViewState getPrimaryState() { return primaryState; }

    public void setPrimaryState(CtaViewState primaryState) {
        this.primaryState = primaryState;
    }

    public CtaViewState getSecondaryState() { return secondaryState; }

    /** The caption names the profile the interest went to. */
    public void setSecondaryState(CtaViewState secondaryState) {
        this.secondaryState = secondaryState;
        // Any state that is not a SceneTarget, null included, clears the caption, because
        // instanceof is false for null.
        cardCaption.setText(secondaryState instanceof SceneTarget ? ((SceneTarget) secondaryState).getTargetName() : null);
    }

    public CtaViewState getAnimated() { return animated; }

    public void setAnimated(CtaViewState animated) {
        this.animated = animated;
    }

    public boolean getEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // GONE rather than INVISIBLE, so the hidden caption takes up no space in the layout.
        cardCaption.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
