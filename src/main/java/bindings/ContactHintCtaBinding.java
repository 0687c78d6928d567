package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;

/** Binding for inbox_contact_hint_cta: a card that tells why the member cannot be contacted. */
public class ContactHintCtaBinding extends ViewDataBinding {
    public final TextView tvCta;
    public final TextView tvContactHint;
    protected String mCtaText;
    protected viewstate.BaseViewState mViewState;
    protected boolean mShowContactHint;
    /** A fixed message shown in place of the CTA text. */
    protected String mExtra;
    private boolean mDirty = true;

    public ContactHintCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.tvContactHint = root.findViewById(R.id.tv_contact_hint);
        root.setTag(null);
        setRootTag(root);
    }

    public static ContactHintCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ContactHintCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_contact_hint_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setCtaText(String ctaText) {
        this.mCtaText = ctaText;
        mDirty = true;
        requestRebind();
    }

    public String getCtaText() {
        return mCtaText;
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        mDirty = true;
        requestRebind();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setShowContactHint(boolean showContactHint) {
        this.mShowContactHint = showContactHint;
        mDirty = true;
        requestRebind();
    }

    public boolean getShowContactHint() {
        return mShowContactHint;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
        mDirty = true;
        requestRebind();
    }

    public String getExtra() {
        return mExtra;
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
        tvCta.setText(mExtra != null ? mExtra : mCtaText);
        tvContactHint.setVisibility(mShowContactHint ? View.VISIBLE : View.GONE);
    }
}
