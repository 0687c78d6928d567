/*
 * Holds the views of an inflated wellavel_settings_activity layout: the container, five reminder
 * switches (push, email, SMS, calling, WhatsApp) and the recommendation line. There is no inflate
 * method, so callers build it from an inflated root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_settings_activity: the live-event reminder switches and the note shown while one is off. */
public class ShaadiLiveSettingsBinding extends SimpleBinding {
    public final LinearLayout llContainer;
    public final SwitchCompat pushSwitch;
    public final SwitchCompat emailSwitch;
    public final SwitchCompat smsSwitch;
    public final SwitchCompat callingSwitch;
    public final SwitchCompat whatsAppSwitch;
    public final TextView recommendationText;

    public ShaadiLiveSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup uses findViewById, so a field is null if the layout lacks its id.
        llContainer = root.findViewById(R.id.llContainer);
        pushSwitch = root.findViewById(R.id.pushSwitch);
        emailSwitch = root.findViewById(R.id.emailSwitch);
        smsSwitch = root.findViewById(R.id.smsSwitch);
        callingSwitch = root.findViewById(R.id.callingSwitch);
        whatsAppSwitch = root.findViewById(R.id.whatsAppSwitch);
        recommendationText = root.findViewById(R.id.recommendationText);
        // The tag is cleared before setRootTag so none left from inflation stays on the root.
        root.setTag(null);
        setRootTag(root);
    }
}
