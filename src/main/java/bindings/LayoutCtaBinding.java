/*
 * Stores a declined-invitation view state and the gender flag, and both setters call
 * invalidateAll(). bind() then builds the CTA line from a format string with a pronoun and makes
 * the accept button call the state's accept().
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

/** Binding for inbox_layout_cta: the member declined the profile's interest, and can still accept it. */
public class LayoutCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final Button btnAccept;
    protected viewstate.DeclinedInvitationDetailViewState mViewState;
    /** The viewer is male, so the profile is spoken of as "her". */
    protected boolean mExtra;

    public LayoutCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.btnAccept = root.findViewById(R.id.btn_accept);
        root.setTag(null);
        setRootTag(root);
    }

    public static LayoutCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_layout_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.DeclinedInvitationDetailViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.DeclinedInvitationDetailViewState getViewState() {
        return mViewState;
    }

    /**
     * This setter rebinds, unlike a plain store, because the flag picks the pronoun in the CTA
     * text.
     */
    public void setExtra(boolean extra) {
        this.mExtra = extra;
        invalidateAll();
    }

    public boolean getExtra() {
        return mExtra;
    }

    @Override
    protected void bind() {
        // Capturing the state in a final local keeps the click handler tied to the object that was
        // set when this bind ran.
        final viewstate.DeclinedInvitationDetailViewState state = mViewState;
        // The pronoun is passed as a format argument: with mExtra true the string gets "her", with
        // false "his". These words are fixed English and are not taken from resources.
        tvCta.setText(getRoot().getContext().getString(R.string.inbox_declined_by_member, mExtra ? "her" : "his"));
        // With no state set, the handler is removed and the button does nothing on tap.
        btnAccept.setOnClickListener(state == null ? null : v -> state.accept());
    }
}
