/*
 * Holds the views of wellavel_banner_pre_event_card: a dismiss image, a live label, title,
 * subtitle and footer texts, and a yes button. It sets no text and wires no clicks, so after
 * inflate the caller fills each view and attaches the handlers. inflate goes through the data
 * binding library's inflateInternal and casts the result to this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_banner_pre_event_card: the pre-event banner: status label, countdown, yes and dismiss. */
public class EventCardBinding extends SimpleBinding {
    public final ImageView dismissButton;
    public final TextView eventLiveLabel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Button yesButton;

    public EventCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup uses findViewById, so a field is null when the layout lacks that id, and a
        // caller using that field would then throw.
        this.dismissButton = root.findViewById(R.id.dismiss_button);
        this.eventLiveLabel = root.findViewById(R.id.event_live_label);
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.footerText = root.findViewById(R.id.footer_text);
        this.yesButton = root.findViewById(R.id.yes_button);
        root.setTag(null);
        setRootTag(root);
    }

    public static EventCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_banner_pre_event_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
