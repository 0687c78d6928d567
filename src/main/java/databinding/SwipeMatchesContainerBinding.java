/*
 * Resolves the container screen's views by id once, in the constructor. The header, no-result and
 * bottom-sheet sections are grouped into nested holders, each searching only its own root. Every
 * field is final, so each holder points at the same views for the binding's whole life.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.assameseshaadi.android.R;

import ui.binding.SimpleBinding;

/**
 * Binding for fragment_swipe_matches_container: the header's buttons, the stack's place, the
 * no-result case, the connected-profiles sheet, the onboarding overlay's place and the snackbar's
 * coordinator.
 */
public class SwipeMatchesContainerBinding extends SimpleBinding {

    public static class Header {
        public final LinearLayout root;
        public final Button btnFilter;
        public final Button btnNotification;
        public final Button btnSwitcher;
        public final View imgFilterIndicator;

        /**
         * The three buttons and the filter indicator are searched for only under the header's
         * LinearLayout.
         */
        Header(LinearLayout root) {
            this.root = root;
            btnFilter = root.findViewById(R.id.btn_filter);
            btnNotification = root.findViewById(R.id.btn_notification);
            btnSwitcher = root.findViewById(R.id.btn_switcher);
            imgFilterIndicator = root.findViewById(R.id.img_filter_indicator);
        }
    }

    public static class ConnectedBottomsheet {
        public final ConstraintLayout root;
        public final ConstraintLayout bottomSheet;
        public final FrameLayout fragmentContainer;

        ConnectedBottomsheet(ConstraintLayout root) {
            this.root = root;
            // bottomSheet and root name the same ConstraintLayout, because the sheet's root layout
            // is itself the sheet.
            this.bottomSheet = root;
            fragmentContainer = root.findViewById(R.id.fragment_container);
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }

    public static class NoResultCase {
        public final LinearLayout root;
        public final TextView title;
        public final Button button;

        /**
         * The title and button ids are resolved within the no-result layout only.
         */
        NoResultCase(LinearLayout root) {
            this.root = root;
            title = root.findViewById(R.id.no_result_title);
            button = root.findViewById(R.id.no_result_button);
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    public final CoordinatorLayout colSnackbar;
    public final Header header;
    public final FrameLayout matchesStack;
    public final NoResultCase noResultCase;
    public final ConnectedBottomsheet connectedBottomsheet;
    public final FrameLayout belteVanOnboardingPlaceholder;

    public SwipeMatchesContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        colSnackbar = root.findViewById(R.id.col_snackbar);
        // The findViewById result is inferred as the holder's constructor type, so a view of
        // another class under that id throws ClassCastException here.
        header = new Header(root.findViewById(R.id.header));
        matchesStack = root.findViewById(R.id.matches_stack);
        noResultCase = new NoResultCase(root.findViewById(R.id.no_result_case));
        connectedBottomsheet = new ConnectedBottomsheet(root.findViewById(R.id.connected_bottomsheet));
        belteVanOnboardingPlaceholder = root.findViewById(R.id.belte_van_onboarding_placeholder);
        // Clears the root's plain tag from the inflated layout before SimpleBinding's setRootTag
        // is applied to it.
        root.setTag(null);
        setRootTag(root);
    }
}
