/*
 * Shows the CTA text of an inflated inbox_simple_card. It takes three inputs, a CtaTextHolder, a
 * BaseViewState and an ExtraState, and each setter stores its value and calls invalidateAll.
 * bind() takes the text only from the CtaTextHolder, showing its CTA text in tvCta or clearing the
 * line when the holder is null.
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

/** Binding for inbox_simple_card: a profile's CTA text. */
public class SimpleCardBinding extends SimpleBinding {
    public final TextView tvCta;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    protected viewstate.BaseViewState mViewState;
    protected viewstate.ExtraState mExtState;

    /**
     * bind() assumes tvCta was found, but findViewById gives null for an id that the layout lacks.
     */
    public SimpleCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        root.setTag(null);
        setRootTag(root);
    }

    public static SimpleCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SimpleCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_simple_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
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

    @Override
    protected void bind() {
        // The holder is read when bind runs, so the setters may be called in any order with the
        // same result.
        tvCta.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
