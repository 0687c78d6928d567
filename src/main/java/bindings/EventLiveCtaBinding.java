/*
 * Collects the join button and the three countdown texts from the inflated layout as public
 * fields. With no variables or bind step, the caller sets the hours, minutes and seconds texts and
 * the button's click handling.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_event_live_cta: the live event's countdown to its end and its join button. */
public class EventLiveCtaBinding extends SimpleBinding {
    public final Button joinNowButton;
    public final TextView tvHoursLeft;
    public final TextView tvMinutesLeft;
    public final TextView tvSecondsLeft;

    /**
     * findViewById leaves a field null when its id is absent, so callers only see the gap when
     * they use that field.
     */
    public EventLiveCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.joinNowButton = root.findViewById(R.id.join_now_button);
        this.tvHoursLeft = root.findViewById(R.id.tv_hours_left);
        this.tvMinutesLeft = root.findViewById(R.id.tv_minutes_left);
        this.tvSecondsLeft = root.findViewById(R.id.tv_seconds_left);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Inflation goes through the default data binding component, which must map
     * wellavel_event_live_cta to this class for the cast to hold.
     */
    public static EventLiveCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventLiveCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_event_live_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
