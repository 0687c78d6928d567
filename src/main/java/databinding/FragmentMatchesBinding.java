/*
 * Inflates fragment_matches and finds its views once. Two included parts get nested bindings:
 * EmptyState looks up its image, title, action button and two banners inside the empty-state view,
 * and Root only wraps a view. Each nested binding searches only from its own root, so its lookups
 * can't match views elsewhere on the screen. Nothing here shows or hides the lists, the empty
 * state or the hint; callers switch them through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of fragment_matches: the pull-to-refresh matches list, the placeholder list shown while
 * loading, the empty state with its two banners, the bounce hint, the HQ button with its close
 * button and the refine button.
 */
public final class FragmentMatchesBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView matchesList;
    @NonNull
    public final RecyclerView loadingList;
    @NonNull
    public final EmptyState emptyState;
    @NonNull
    public final Root bounceHint;
    @NonNull
    public final TextView hqBtn;
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final FloatingActionButton fabMatchesRefine;

    private FragmentMatchesBinding(@NonNull View rootView) {
        this.rootView = rootView;
        rootLayout = rootView.findViewById(R.id.root_layout);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        matchesList = rootView.findViewById(R.id.matches_list);
        loadingList = rootView.findViewById(R.id.loading_list);
        // The empty-state view is looked up first and then passed in. If that view is absent,
        // findViewById gives null and EmptyState's own lookups throw NullPointerException, since
        // @NonNull isn't checked at run time.
        emptyState = new EmptyState(rootView.findViewById(R.id.empty_state));
        // Root only stores the view, so a missing bounce hint leaves a Root whose getRoot returns
        // null despite its annotation.
        bounceHint = new Root(rootView.findViewById(R.id.bounce_hint));
        hqBtn = rootView.findViewById(R.id.hq_btn);
        btnClose = rootView.findViewById(R.id.btnClose);
        fabMatchesRefine = rootView.findViewById(R.id.fab_matches_refine);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMatchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params. The view is
        // added only when asked and when a parent exists, so a null parent with attachToParent
        // true yields a detached root.
        View root = inflater.inflate(R.layout.fragment_matches, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentMatchesBinding(root);
    }

    /** An included layout of which only the root is used. */
    public static final class Root implements ViewBinding {
        /**
         * The only member. getRoot returns it as given, so a Root makes no lookups of its own.
         */
        @NonNull
        private final View rootView;

        Root(@NonNull View rootView) {
            this.rootView = rootView;
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** Binding of matches_empty_state. */
    public static final class EmptyState implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final Root defaultBanner;
        @NonNull
        public final Root alternateBanner;
        @NonNull
        public final ImageView emptyImage;
        @NonNull
        public final TextView emptyTitle;
        @NonNull
        public final Button emptyAction;

        EmptyState(@NonNull View rootView) {
            this.rootView = rootView;
            // Both banners are wrapped only as Roots; which of the two shows is left to callers.
            defaultBanner = new Root(rootView.findViewById(R.id.default_banner));
            alternateBanner = new Root(rootView.findViewById(R.id.alternate_banner));
            emptyImage = rootView.findViewById(R.id.empty_image);
            emptyTitle = rootView.findViewById(R.id.empty_title);
            emptyAction = rootView.findViewById(R.id.empty_action);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
