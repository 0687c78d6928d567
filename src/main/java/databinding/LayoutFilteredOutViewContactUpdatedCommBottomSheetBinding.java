/*
 * Data binding for this bottom sheet layout. The constructor resolves the avatar, the name, the
 * two message texts, the CTA view with its reply icon and the cancel button, then registers the
 * binding on the root. Callers fill the texts and wire the CTA and cancel through these fields,
 * and inflate builds the binding through data binding.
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

/** Binding for layout_filtered_out_view_contact_updated_comm_bottom_sheet: the profile's avatar and name, the sent text and the creator line, the CTA with its reply icon, and cancel. */
public class LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding extends SimpleBinding {
    public final ImageView avatar;
    public final TextView txtName;
    public final TextView txtCtaMessage;
    public final TextView txtCtaMessage2;
    /**
     * cta is typed as a plain View, so any view type with that id fits. Callers can set a click
     * listener on it but not text.
     */
    public final View cta;
    public final ImageView iconForReply;
    public final Button cancel;

    public LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        avatar = root.findViewById(R.id.avatar);
        txtName = root.findViewById(R.id.txtName);
        txtCtaMessage = root.findViewById(R.id.txtCtaMessage);
        txtCtaMessage2 = root.findViewById(R.id.txtCtaMessage2);
        cta = root.findViewById(R.id.cta);
        iconForReply = root.findViewById(R.id.icon_for_reply);
        cancel = root.findViewById(R.id.cancel);
        setRootTag(root);
    }

    public static LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast depends on data binding creating this class for the layout id passed in.
        // attachToRoot is handed straight through, so the sheet joins root only when asked.
        return (LayoutFilteredOutViewContactUpdatedCommBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_filtered_out_view_contact_updated_comm_bottom_sheet, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
