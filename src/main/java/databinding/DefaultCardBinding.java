/*
 * Holds the message text and info icon of inbox_default_card and keeps the reminder view state
 * handed to it. Instances come from the data binding library's inflateInternal, whose binding
 * mapper builds this class for the layout. Setting the view state calls invalidateAll; the bind
 * override here does nothing.
 */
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
import ui.binding.SimpleBinding;

/** Binding for inbox_default_card: a sent invitation awaiting a reply, with a reminder tip. */
public class DefaultCardBinding extends SimpleBinding {
    public final TextView tvMessage;
    public final ImageView ivInfo;
    protected viewstate.ReminderViewState mViewState;

    public DefaultCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ivInfo = root.findViewById(R.id.iv_info);
        // Clears the tag the layout put on the root, so that setRootTag leaves this binding as the
        // only binding recorded on it.
        root.setTag(null);
        setRootTag(root);
    }

    public static DefaultCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DefaultCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_default_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.ReminderViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.ReminderViewState getViewState() {
        return mViewState;
    }

    @Override
    protected void bind() {
    }
}
