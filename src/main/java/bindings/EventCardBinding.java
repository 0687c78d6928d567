/*
 * Looks up the live card's seven views once in the constructor and exposes them as public fields.
 * There are no variables or bindings, so whoever inflates it writes the title, label and three
 * time texts and wires joinButton itself.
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

/** Binding for wellavel_event_live_card: the live event card of the listing: title, live label, time left and join. */
public class EventCardBinding extends SimpleBinding {
    public final TextView eventTitle;
    public final TextView eventSubtitle;
    public final TextView eventLiveLabel;
    public final TextView firstTimeText;
    public final TextView secondTimeText;
    public final TextView thirdTimeText;
    public final Button joinButton;

    /**
     * Each field comes from findViewById, so an id missing from the layout leaves that field null
     * instead of failing here.
     */
    public EventCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.eventTitle = root.findViewById(R.id.event_title);
        this.eventSubtitle = root.findViewById(R.id.event_subtitle);
        this.eventLiveLabel = root.findViewById(R.id.event_live_label);
        this.firstTimeText = root.findViewById(R.id.first_time_text);
        this.secondTimeText = root.findViewById(R.id.second_time_text);
        this.thirdTimeText = root.findViewById(R.id.third_time_text);
        this.joinButton = root.findViewById(R.id.join_button);
        // Replacing the layout tag with the binding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(null);
        setRootTag(root);
    }

    public static EventCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes the default component maps wellavel_event_live_card to this class.
        return (EventCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_event_live_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
