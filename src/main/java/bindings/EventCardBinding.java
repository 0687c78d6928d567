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


/** Binding for wellavel_event_live_card: the live event card of the listing: title, live label, time left and join. */
public class EventCardBinding extends ViewDataBinding {
    public final TextView eventTitle;
    public final TextView eventSubtitle;
    public final TextView eventLiveLabel;
    public final TextView firstTimeText;
    public final TextView secondTimeText;
    public final TextView thirdTimeText;
    public final Button joinButton;

    public EventCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.eventTitle = root.findViewById(R.id.event_title);
        this.eventSubtitle = root.findViewById(R.id.event_subtitle);
        this.eventLiveLabel = root.findViewById(R.id.event_live_label);
        this.firstTimeText = root.findViewById(R.id.first_time_text);
        this.secondTimeText = root.findViewById(R.id.second_time_text);
        this.thirdTimeText = root.findViewById(R.id.third_time_text);
        this.joinButton = root.findViewById(R.id.join_button);
        root.setTag(null);
        setRootTag(root);
    }

    public static EventCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_event_live_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // No view of this layout is bound to an expression, so there is never a pass to run.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
