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

/** Binding for inbox_simple_cta: the member's own profile is hidden, so the card only says so. */
public class SimpleCtaBinding extends ViewDataBinding {
    public final TextView tvCta;
    public final Button btnConnect;
    protected viewstate.BasicViewState mViewState;
    private boolean mDirty = true;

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
        mDirty = true;
        requestRebind();
    }

    public viewstate.BasicViewState getViewState() {
        return mViewState;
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
        final viewstate.BasicViewState state = mViewState;
        tvCta.setText(R.string.inbox_own_profile_hidden);
        btnConnect.setVisibility(View.GONE);
    }
}
