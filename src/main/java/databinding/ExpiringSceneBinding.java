/*
 * Holds the nine views of the expiring_scene layout behind private final fields with getters:
 * seven text views, one button and a footer icon. Beside them it keeps five bound values: a
 * CtaTextHolder, a BaseViewState, a SceneTarget, an ExtraState and an animation flag. No setter
 * touches a view; each only replaces what its getter returns, so changing a value here redraws
 * nothing by itself. inflate wraps the root built by CtaBindingKt.inflateCta.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.BaseViewState;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;
import viewstate.SceneTarget;

/** Binding of expiring_scene: the expiring interest scene. */
public class ExpiringSceneBinding extends CtaBinding {
    private final TextView subtitle;
    private final Button primaryButton;
    private final TextView caption;
    private final TextView firstLabel;
    private final TextView secondLabel;
    private final TextView thirdLabel;
    private final TextView expiryText;
    private final TextView footerText;
    private final ImageView footerIcon;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState baseViewState;
    private SceneTarget sceneTarget;
    private ExtraState extraState;
    /**
     * Starts as false, as any Java boolean field does, until setShouldAnimate is called.
     */
    private boolean shouldAnimate;

    /**
     * requireViewById throws for an id the layout lacks, so every getter below returns a non-null
     * view once construction succeeds.
     */
    public ExpiringSceneBinding(View root) {
        super(root);
        subtitle = root.requireViewById(R.id.subtitle);
        primaryButton = root.requireViewById(R.id.primary_button);
        caption = root.requireViewById(R.id.caption);
        firstLabel = root.requireViewById(R.id.first_label);
        secondLabel = root.requireViewById(R.id.second_label);
        thirdLabel = root.requireViewById(R.id.third_label);
        expiryText = root.requireViewById(R.id.expiry_text);
        footerText = root.requireViewById(R.id.footer_text);
        footerIcon = root.requireViewById(R.id.footer_icon);
    }

    public TextView getSubtitle() { return subtitle; }
    public Button getPrimaryButton() { return primaryButton; }
    public TextView getCaption() { return caption; }
    public TextView getFirstLabel() { return firstLabel; }
    public TextView getSecondLabel() { return secondLabel; }
    public TextView getThirdLabel() { return thirdLabel; }
    public TextView getExpiryText() { return expiryText; }
    public TextView getFooterText() { return footerText; }
    public ImageView getFooterIcon() { return footerIcon; }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getBaseViewState() { return baseViewState; }

    public void setBaseViewState(BaseViewState value) {
        baseViewState = value;
    }

    public SceneTarget getSceneTarget() { return sceneTarget; }

    public void setSceneTarget(SceneTarget value) {
        sceneTarget = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    public boolean getShouldAnimate() { return shouldAnimate; }

    public void setShouldAnimate(boolean value) {
        shouldAnimate = value;
    }

    /**
     * The layout id, parent and attach flag go to CtaBindingKt.inflateCta; the returned root is
     * passed to the constructor, which performs all the view lookups.
     */
    public static ExpiringSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.expiring_scene, parent, attachToParent));
    }
}
