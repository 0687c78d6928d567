package bindings;

import android.view.View;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/**
 * Binding for fragment_dr_container: the stack's place, the place of the scenes shown instead of
 * it, the onboarding overlay's place, the connected-profiles bottom sheet and the snackbar's
 * coordinator.
 */
public class FragmentDrContainerBinding extends SimpleBinding {

    /** The bottom sheet: the sheet itself (its root) and the place of its fragment. */
    public static class ConnectedBottomsheetBinding {
        public final ConstraintLayout root;
        public final ConstraintLayout bottomSheet;
        public final FrameLayout bottomSheetFragmentContainer;

        ConnectedBottomsheetBinding(ConstraintLayout root) {
            this.root = root;
            this.bottomSheet = root;
            this.bottomSheetFragmentContainer = root.findViewById(R.id.bottom_sheet_fragment_container);
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }

    public final CoordinatorLayout colSnackbar;
    public final FrameLayout stackFragmentPlaceholder;
    public final FrameLayout fragmentPlaceholderNoResultCase;
    public final FrameLayout belteVanOnboardingPlaceholder;
    public final ConnectedBottomsheetBinding connectedBottomsheet;

    public FragmentDrContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        colSnackbar = root.findViewById(R.id.col_snackbar);
        stackFragmentPlaceholder = root.findViewById(R.id.stack_fragment_placeholder);
        fragmentPlaceholderNoResultCase = root.findViewById(R.id.fragment_placeholder_no_result_case);
        belteVanOnboardingPlaceholder = root.findViewById(R.id.belte_van_onboarding_placeholder);
        connectedBottomsheet = new ConnectedBottomsheetBinding(root.findViewById(R.id.connected_bottomsheet));
        root.setTag(null);
        setRootTag(root);
    }
}
