/*
 * Binds an inflated inbox_simple_cta. bind() always shows the own-profile-hidden string in tvCta
 * and hides the connect button, whatever state was set. setViewState only stores the state and
 * calls invalidateAll.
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

/** Binding for inbox_simple_cta: the member's own profile is hidden, so the card only says so. */
public class SimpleCtaBinding extends SimpleBinding {
    public final TextView tvCta;
    public final Button btnConnect;
    protected viewstate.BasicViewState mViewState;

    public SimpleCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvCta = root.findViewById(R.id.tv_cta);
        this.btnConnect = root.findViewById(R.id.btn_connect);
        root.setTag(null);
        setRootTag(root);
    }

    public static SimpleCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SimpleCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_simple_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.BasicViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.BasicViewState getViewState() {
        return mViewState;
    }

    @Override
    protected void bind() {
        final viewstate.BasicViewState state = mViewState;
        // The text comes from a string resource, so it follows the device locale rather than the
        // bound state.
        tvCta.setText(R.string.inbox_own_profile_hidden);
        // GONE rather than INVISIBLE means the button takes no layout space, so the card shows
        // only the text line.
        btnConnect.setVisibility(View.GONE);
    }
}
