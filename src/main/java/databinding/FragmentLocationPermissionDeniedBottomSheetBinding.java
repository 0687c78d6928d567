/*
 * Exposes the allow-location and cancel buttons of the location-denied bottom sheet, both found
 * once at construction. It holds no state and has no bind step. Callers use the two fields
 * directly.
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

/** Binding for fragment_location_permission_denied_bottom_sheet: the denied-location text with its allow and cancel buttons. */
public class FragmentLocationPermissionDeniedBottomSheetBinding extends SimpleBinding {
    public final Button allowLocationButton;
    public final Button cancelButton;

    public FragmentLocationPermissionDeniedBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup gives null if the layout lacks the id; nothing here checks for that.
        allowLocationButton = root.findViewById(R.id.allow_location_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        setRootTag(root);
    }

    public static FragmentLocationPermissionDeniedBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates through the data binding library with the default component. The cast throws
        // ClassCastException if the binding built for this layout is another type.
        return (FragmentLocationPermissionDeniedBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_permission_denied_bottom_sheet, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
