package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;

/** Binding for inbox_default_cta_card: a profile's CTA text on a plain card. */
public class DefaultCtaCardBinding extends ViewDataBinding {
    public final TextView tvCta;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    protected viewstate.BaseViewState mViewState;
    protected viewstate.ExtraState mExtState;
    private boolean mDirty = true;

    public DefaultCtaCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        root.setTag(null);
        setRootTag(root);
    }

    public static DefaultCtaCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DefaultCtaCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_default_cta_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.mCtaTextHolder = ctaTextHolder;
        mDirty = true;
        requestRebind();
    }

    public viewstate.CtaTextHolder getCtaTextHolder() {
        return mCtaTextHolder;
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        mDirty = true;
        requestRebind();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setExtState(viewstate.ExtraState extState) {
        this.mExtState = extState;
        mDirty = true;
        requestRebind();
    }

    public viewstate.ExtraState getExtState() {
        return mExtState;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        tvCta.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
