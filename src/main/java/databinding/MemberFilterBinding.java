/*
 * Data-binding wrapper for an inbox notice with a title, a message and a check box, plus a base
 * view state that subclasses can read through the protected mViewState. Setting the state stores
 * it and asks for a new binding pass. bind() itself applies nothing, so the texts and check box
 * stay as the layout or direct writes to the public fields leave them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_member_filter: the filtered-out notice with its check box. */
public class MemberFilterBinding extends SimpleBinding {
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final CheckBox switchFilter;
    protected viewstate.BaseViewState mViewState;

    public MemberFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.switchFilter = root.findViewById(R.id.switch_filter);
        root.setTag(null);
        setRootTag(root);
    }

    public static MemberFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MemberFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_member_filter, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        // invalidateAll comes after the store, so a pass it triggers already sees the new state; a
        // null state is stored the same way.
        invalidateAll();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    @Override
    protected void bind() {
    }
}
