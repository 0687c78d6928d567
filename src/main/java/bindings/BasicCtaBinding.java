/*
 * Binds the inbox connect CTA through the data-binding cycle: each setter stores its value and
 * calls invalidateAll, and bind then writes the views from the stored fields. bind chooses whose
 * connect() the button calls and takes the CTA text from the text holder.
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

/** Binding for inbox_basic_cta: connect with the profile. */
public class BasicCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final Button btnConnect;
    protected viewstate.CtaViewState mViewState;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    /** Takes the button's tap in place of the view state, when set. */
    protected viewstate.CtaViewState mListener;

    public BasicCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.btnConnect = root.findViewById(R.id.btn_connect);
        root.setTag(null);
        setRootTag(root);
    }

    public static BasicCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes inbox_basic_cta inflates to this binding class; any other binding type
        // throws ClassCastException here.
        return (BasicCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_basic_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.mViewState = viewState;
        // invalidateAll asks for a rebind; the setters never touch the views, which change only
        // when bind runs.
        invalidateAll();
    }

    public viewstate.CtaViewState getViewState() {
        return mViewState;
    }

    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.mCtaTextHolder = ctaTextHolder;
        invalidateAll();
    }

    public viewstate.CtaTextHolder getCtaTextHolder() {
        return mCtaTextHolder;
    }

    public void setListener(viewstate.CtaViewState listener) {
        this.mListener = listener;
        invalidateAll();
    }

    public viewstate.CtaViewState getListener() {
        return mListener;
    }

    @Override
    protected void bind() {
        // Example: listener A and view state B both set, a tap calls A.connect(); listener null,
        // B.connect(); both null, the button gets no click listener. The final local keeps the
        // state chosen at this bind even if a setter changes the fields before the tap.
        final viewstate.CtaViewState state = mListener != null ? mListener : mViewState;
        btnConnect.setOnClickListener(state == null ? null : v -> state.connect());
        // A null holder sets null text, which clears the line instead of leaving the old CTA text.
        tvCta.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
