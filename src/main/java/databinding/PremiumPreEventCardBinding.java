/*
 * Builds the data binding for wellavel_premium_pre_event_card, looking up its six text views
 * (title, status and countdown lines; no yes button) and recording itself on the root. inflate
 * goes through ViewDataBinding.inflateInternal with the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_premium_pre_event_card: the pre-event card for a member already in: title, status and countdown. */
public class PremiumPreEventCardBinding extends SimpleBinding {
    public final TextView eventTitle;
    public final TextView eventSubtitle;
    public final TextView eventLiveLabel;
    public final TextView timerTitle;
    public final TextView timerSubtitle;
    public final TextView timerFooter;

    public PremiumPreEventCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any such field is null instead
        // of failing here.
        this.eventTitle = root.findViewById(R.id.event_title);
        this.eventSubtitle = root.findViewById(R.id.event_subtitle);
        this.eventLiveLabel = root.findViewById(R.id.event_live_label);
        this.timerTitle = root.findViewById(R.id.timer_title);
        this.timerSubtitle = root.findViewById(R.id.timer_subtitle);
        this.timerFooter = root.findViewById(R.id.timer_footer);
        // The root's plain tag is cleared before setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
    }

    public static PremiumPreEventCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only when the binding created for this layout is this class; otherwise it
        // throws ClassCastException.
        return (PremiumPreEventCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_premium_pre_event_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
