/*
 * Binds inbox_remind_card to a reminder view state and a reminder message. Each setter stores its
 * value and calls invalidateAll. bind then reads both fields: the state drives the remind button's
 * click and the message drives the text line and its visibility. Either value may be null, and
 * each null case is handled.
 */
package databinding;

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

/** Binding for inbox_remind_card: a sent invitation that can be reminded. */
public class RemindCardBinding extends SimpleBinding {
    public final TextView tvReminderMessage;
    public final Button btnRemind;
    protected viewstate.ReminderViewState mViewState;
    protected viewstate.ReminderMessage mReminderMessage;

    public RemindCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvReminderMessage = root.findViewById(R.id.tv_reminder_message);
        this.btnRemind = root.findViewById(R.id.btn_remind);
        root.setTag(null);
        setRootTag(root);
    }

    public static RemindCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal with the default component builds the binding for inbox_remind_card, and
        // the cast yields this class.
        return (RemindCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_remind_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.ReminderViewState viewState) {
        this.mViewState = viewState;
        // Every setter invalidates, so setting both values in a row requests two refreshes.
        invalidateAll();
    }

    public viewstate.ReminderViewState getViewState() {
        return mViewState;
    }

    public void setReminderMessage(viewstate.ReminderMessage reminderMessage) {
        this.mReminderMessage = reminderMessage;
        invalidateAll();
    }

    public viewstate.ReminderMessage getReminderMessage() {
        return mReminderMessage;
    }

    @Override
    protected void bind() {
        final viewstate.ReminderViewState state = mViewState;
        // The lambda captures the state read at bind time. A null state removes the listener, so a
        // tap then does nothing instead of calling connect.
        btnRemind.setOnClickListener(state == null ? null : v -> state.connect());
        String message = mReminderMessage == null ? null : mReminderMessage.getReminderMessage();
        tvReminderMessage.setText(message);
        // The line is hidden when there is no message object, a null text or an empty text. For
        // example, "" gives GONE and "Sent" gives VISIBLE.
        tvReminderMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
