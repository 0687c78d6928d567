/*
 * Fills the accept and decline buttons and the CTA line of an inflated inbox_plain_cta from two
 * separate inputs, an AcceptState and a CtaTextHolder. Each setter stores its value and calls
 * invalidateAll. bind() reads both fields, wires the buttons to accept and decline, and shows the
 * holder's text. A null input removes the listeners or clears the text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_plain_cta: accept and decline buttons for a received invitation. */
public class PlainCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final Button btnAccept;
    public final Button btnDecline;
    protected viewstate.AcceptState mViewState;
    protected viewstate.CtaTextHolder mCtaTextHolder;

    /**
     * Views come from findViewById, which gives null for an id the layout lacks, so all three ids
     * must be in inbox_plain_cta.
     */
    public PlainCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.btnAccept = root.findViewById(R.id.btn_accept);
        this.btnDecline = root.findViewById(R.id.btn_decline);
        root.setTag(null);
        setRootTag(root);
    }

    public static PlainCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PlainCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_plain_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.AcceptState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.AcceptState getViewState() {
        return mViewState;
    }

    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.mCtaTextHolder = ctaTextHolder;
        invalidateAll();
    }

    public viewstate.CtaTextHolder getCtaTextHolder() {
        return mCtaTextHolder;
    }

    @Override
    protected void bind() {
        // A final local copy lets each listener capture the state of this bind. A later
        // setViewState changes those listeners only once bind runs again.
        final viewstate.AcceptState state = mViewState;
        btnAccept.setOnClickListener(state == null ? null : v -> state.accept());
        btnDecline.setOnClickListener(state == null ? null : v -> state.decline());
        tvCta.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
