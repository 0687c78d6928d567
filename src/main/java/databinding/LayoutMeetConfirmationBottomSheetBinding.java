/*
 * Data binding for the video-call confirmation sheet that exposes only its Confirm and Cancel
 * buttons, and the class sets no text of its own. The constructor resolves both buttons and
 * registers the binding on the root. inflate builds the binding through data binding's default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_meet_confirmation_bottom_sheet: the warning that nobody could video-call, with Confirm and Cancel. */
public class LayoutMeetConfirmationBottomSheetBinding extends SimpleBinding {
    public final Button btnConfirm;
    public final Button btnCancel;

    public LayoutMeetConfirmationBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        btnCancel = root.findViewById(R.id.btn_cancel);
        setRootTag(root);
    }

    public static LayoutMeetConfirmationBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed straight to data binding, so false returns a sheet view that has
        // not yet been added to root.
        return (LayoutMeetConfirmationBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_confirmation_bottom_sheet, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
