/*
 * Stores a cancelled-invitation view state. setViewState calls invalidateAll(), and bind() then
 * sets a fixed CTA text and makes the button call the state's connect().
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

/** Binding for inbox_generic_cta: the member cancelled the interest; it can be sent again. */
public class GenericCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final Button btnConnect;
    protected viewstate.CancelledInvitationViewState mViewState;

    public GenericCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.btnConnect = root.findViewById(R.id.btn_connect);
        root.setTag(null);
        setRootTag(root);
    }

    public static GenericCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (GenericCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_generic_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.CancelledInvitationViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.CancelledInvitationViewState getViewState() {
        return mViewState;
    }

    @Override
    protected void bind() {
        // The state is captured in a final local so the click handler keeps calling the object
        // that was set when this bind ran.
        final viewstate.CancelledInvitationViewState state = mViewState;
        // The text is a fixed resource that does not depend on the state, so it shows even before
        // a state is set.
        tvCta.setText(R.string.inbox_cancelled_by_member);
        // Without a state the handler is removed, so a tap does nothing.
        btnConnect.setOnClickListener(state == null ? null : v -> state.connect());
    }
}
