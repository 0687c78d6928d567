/*
 * Finds the views of the filtered-out connect bottom sheet once, at construction, and exposes them
 * as public fields for callers to use: the avatar, name, message, creator line, connect area,
 * reply icon and cancel button. It holds no view state and has no bind step of its own. inflate
 * goes through the data binding library with its default component. The constructor can also wrap
 * a root inflated elsewhere.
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

/** Binding for layout_filtered_out_view_contact_connect_updated_comm_bottom_sheet: the profile's avatar and name, the sent text and the creator line, connect with its reply icon, and cancel. */
public class FocConnectCommBottomSheetBinding extends SimpleBinding {
    public final ImageView imgAvatar;
    public final TextView txtName;
    public final TextView txtCtaMessage;
    public final TextView txtCreatedBy;
    /**
     * Typed as a plain View, so without a cast callers get only View methods such as setting a
     * click listener.
     */
    public final View connect;
    public final ImageView iconForReply;
    public final Button cancel;

    public FocConnectCommBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so a field is null whenever its
        // view is absent.
        imgAvatar = root.findViewById(R.id.img_avatar);
        txtName = root.findViewById(R.id.txtName);
        txtCtaMessage = root.findViewById(R.id.txtCtaMessage);
        txtCreatedBy = root.findViewById(R.id.txtCreatedBy);
        connect = root.findViewById(R.id.connect);
        iconForReply = root.findViewById(R.id.icon_for_reply);
        cancel = root.findViewById(R.id.cancel);
        setRootTag(root);
    }

    public static FocConnectCommBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast assumes the binding the library builds for this layout is this class; any other
        // type throws ClassCastException.
        return (FocConnectCommBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_filtered_out_view_contact_connect_updated_comm_bottom_sheet, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
