/*
 * Holds the inbox filtered-out card's message view and the reminder view state set on it. Setting
 * the state stores it and calls invalidateAll. The bind override here is empty, so this class
 * itself writes nothing from the state into the message view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_filtered_out_card: a sent invitation whose member filtered the sender out. */
public class FilteredOutCardBinding extends SimpleBinding {
    public final TextView tvMessage;
    /**
     * Null until setViewState runs; getViewState returns whatever was last set, null included.
     */
    protected viewstate.ReminderViewState mViewState;

    public FilteredOutCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvMessage = root.findViewById(R.id.tv_message);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }

    public static FilteredOutCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes the binding built for this layout is a FilteredOutCardBinding; any
        // other type makes it throw ClassCastException.
        return (FilteredOutCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_filtered_out_card, root,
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
