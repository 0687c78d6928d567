package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;

/** Binding for inbox_filtered_out_card: a sent invitation whose member filtered the sender out. */
public class FilteredOutCardBinding extends ViewDataBinding {
    public final TextView tvMessage;
    protected viewstate.ReminderViewState mViewState;
    private boolean mDirty = true;

    public FilteredOutCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvMessage = root.findViewById(R.id.tv_message);
        root.setTag(null);
        setRootTag(root);
    }

    public static FilteredOutCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FilteredOutCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_filtered_out_card, root,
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
