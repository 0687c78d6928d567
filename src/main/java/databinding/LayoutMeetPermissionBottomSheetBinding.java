/*
 * Data binding for the video-call permission sheet, holding its Allow and Close buttons for
 * callers to wire. The constructor finds both buttons and registers the binding on the root, and
 * inflate builds it through data binding with the default component.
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

/** Binding for layout_meet_permission_bottom_sheet: the permission text with Allow and Close. */
public class LayoutMeetPermissionBottomSheetBinding extends SimpleBinding {
    public final Button btnAllow;
    public final Button btnClose;

    public LayoutMeetPermissionBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for a missing id, so either field is null if the layout lacks
        // btnAllow or btnClose.
        btnAllow = root.findViewById(R.id.btnAllow);
        btnClose = root.findViewById(R.id.btnClose);
        setRootTag(root);
    }

    public static LayoutMeetPermissionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return (LayoutMeetPermissionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_meet_permission_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
