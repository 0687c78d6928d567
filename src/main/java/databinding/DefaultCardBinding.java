package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;

/** Binding for inbox_default_card: a sent invitation awaiting a reply, with a reminder tip. */
public class DefaultCardBinding extends ViewDataBinding {
    public final TextView tvMessage;
    public final ImageView ivInfo;
    protected viewstate.ReminderViewState mViewState;
    private boolean mDirty = true;

    public DefaultCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ivInfo = root.findViewById(R.id.iv_info);
        root.setTag(null);
        setRootTag(root);
    }

    public static DefaultCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DefaultCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_default_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.ReminderViewState viewState) {
        this.mViewState = viewState;
        mDirty = true;
        requestRebind();
    }

    public viewstate.ReminderViewState getViewState() {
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
    }
}
