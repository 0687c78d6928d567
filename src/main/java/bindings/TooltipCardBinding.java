/*
 * Fills the two text lines of an inflated inbox_tooltip_card: tvLead gets the plain cta string and
 * tvCta gets the CtaTextHolder's text. It takes five inputs, each stored by its own setter
 * followed by invalidateAll. bind() reads mCta and mCtaTextHolder when it runs, so the setters may
 * be called in any order. The view state, extra state and scene target are held for their getters.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_tooltip_card: the contact-directly lead text before the CTA text. */
public class TooltipCardBinding extends SimpleBinding {
    public final TextView tvLead;
    public final TextView tvCta;
    /**
     * This string is shown as is in tvLead, and a null value clears that line because it goes
     * straight to setText.
     */
    protected String mCta;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    protected viewstate.BaseViewState mViewState;
    protected viewstate.ExtraState mExtState;
    protected viewstate.SceneTarget mSceneTarget;

    /**
     * Both text views come from findViewById, so a missing id leaves a null field that bind()
     * would then use.
     */
    public TooltipCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvLead = root.findViewById(R.id.tv_lead);
        this.tvCta = root.findViewById(R.id.tv_cta);
        root.setTag(null);
        setRootTag(root);
    }

    public static TooltipCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TooltipCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_tooltip_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setCta(String cta) {
        this.mCta = cta;
        invalidateAll();
    }

    public String getCta() {
        return mCta;
    }

    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.mCtaTextHolder = ctaTextHolder;
        invalidateAll();
    }

    public viewstate.CtaTextHolder getCtaTextHolder() {
        return mCtaTextHolder;
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setExtState(viewstate.ExtraState extState) {
        this.mExtState = extState;
        invalidateAll();
    }

    public viewstate.ExtraState getExtState() {
        return mExtState;
    }

    public void setSceneTarget(viewstate.SceneTarget sceneTarget) {
        this.mSceneTarget = sceneTarget;
        invalidateAll();
    }

    public viewstate.SceneTarget getSceneTarget() {
        return mSceneTarget;
    }

    @Override
    protected void bind() {
        tvLead.setText(mCta);
        // This line checks for a null holder before reading its text, clearing tvCta in that case.
        tvCta.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
