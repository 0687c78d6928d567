/*
 * Exposes the status text and the button of the inflated layout as public fields for the caller to
 * fill. It carries no state of its own and never rebinds.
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

/** Binding for wellavel_event_status_cta: a live event's status line and an optional button. */
public class EventStatusCtaBinding extends SimpleBinding {
    public final TextView tvStatus;
    public final Button ctaButton;

    public EventStatusCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvStatus = root.findViewById(R.id.tv_status);
        this.ctaButton = root.findViewById(R.id.cta_button);
        // The layout tag is cleared and this binding is stored as the root's tag, so
        // DataBindingUtil.getBinding(root) returns it.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * The cast fails with ClassCastException if the default component maps
     * wellavel_event_status_cta to another binding class.
     */
    public static EventStatusCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EventStatusCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_event_status_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
