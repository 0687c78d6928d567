/*
 * Binds an inbox card of two text views through the data-binding cycle: each setter stores its
 * value and calls invalidateAll, and bind then writes the views from the stored fields. The CTA
 * line takes mExtra or else mCtaText, and the hint line is shown only while mShowContactHint is
 * true. The view state is stored and returned, but bind does not read it.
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

/** Binding for inbox_contact_hint_cta: a card that tells why the member cannot be contacted. */
public class ContactHintCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final TextView tvContactHint;
    protected String mCtaText;
    protected viewstate.BaseViewState mViewState;
    protected boolean mShowContactHint;
    /** A fixed message shown in place of the CTA text. */
    protected String mExtra;

    public ContactHintCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.tvContactHint = root.findViewById(R.id.tv_contact_hint);
        root.setTag(null);
        setRootTag(root);
    }

    public static ContactHintCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes inbox_contact_hint_cta inflates to this binding class; any other
        // binding type throws ClassCastException here.
        return (ContactHintCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_contact_hint_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setCtaText(String ctaText) {
        this.mCtaText = ctaText;
        // Only stores and invalidates; tvCta shows the new text only if mExtra is null when bind
        // runs.
        invalidateAll();
    }

    public String getCtaText() {
        return mCtaText;
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setShowContactHint(boolean showContactHint) {
        this.mShowContactHint = showContactHint;
        invalidateAll();
    }

    public boolean getShowContactHint() {
        return mShowContactHint;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
        invalidateAll();
    }

    public String getExtra() {
        return mExtra;
    }

    @Override
    protected void bind() {
        // Only null falls back to the CTA text. Example: extra "Hidden" with ctaText "Connect"
        // shows Hidden, and extra null with the same ctaText shows Connect.
        tvCta.setText(mExtra != null ? mExtra : mCtaText);
        // GONE, not INVISIBLE, so a hidden hint takes no space; the field starts false, so the
        // hint stays hidden until setShowContactHint(true).
        tvContactHint.setVisibility(mShowContactHint ? View.VISIBLE : View.GONE);
    }
}
