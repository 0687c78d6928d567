/*
 * Maps the near-me matches screen onto fields. The top-level views are found once in the
 * constructor, and the search bar, banner, empty-state and no-results sections are each wrapped in
 * a nested binding built from that section's root view. inflate always inflates unattached and
 * adds the root to the parent itself when asked. Nothing here shows or hides a section; callers
 * switch between the lists and state layouts through these fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Binding of near_me_matches: the location search bar, the banner, the pull-to-refresh matches
 * list, the placeholder list shown while loading, the empty and no-results states, the overlay
 * and the place predictions shown while searching.
 */
public final class NearMeMatchesBinding implements ViewBinding {
    /**
     * The inflated layout's root, returned by getRoot. rootLayout is a separate view looked up by
     * id inside it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final SearchBar searchBar;
    @NonNull
    public final BannerLayout bannerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView matchesRecyclerView;
    @NonNull
    public final RecyclerView placeholderRecyclerView;
    @NonNull
    public final RecyclerView predictionsRecyclerView;
    @NonNull
    public final EmptyStateLayout emptyStateLayout;
    @NonNull
    public final NoResultsLayout noResultsLayout;
    @NonNull
    public final View searchOverlay;

    private NearMeMatchesBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // findViewById returns null when an id is absent, so these @NonNull fields hold only while
        // the layout contains every id. Unlike requireViewById, a missing view surfaces later, as
        // a NullPointerException when it is used.
        rootLayout = rootView.findViewById(R.id.root_layout);
        // Each nested binding receives its section's root view. If that lookup returned null, the
        // nested constructor's own findViewById calls would throw straight away.
        searchBar = new SearchBar(rootView.findViewById(R.id.search_bar));
        bannerLayout = new BannerLayout(rootView.findViewById(R.id.banner_layout));
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        matchesRecyclerView = rootView.findViewById(R.id.matches_recycler_view);
        placeholderRecyclerView = rootView.findViewById(R.id.placeholder_recycler_view);
        predictionsRecyclerView = rootView.findViewById(R.id.predictions_recycler_view);
        emptyStateLayout = new EmptyStateLayout(rootView.findViewById(R.id.empty_state_layout));
        noResultsLayout = new NoResultsLayout(rootView.findViewById(R.id.no_results_layout));
        searchOverlay = rootView.findViewById(R.id.search_overlay);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NearMeMatchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.near_me_matches, parent, false);
        // A null parent skips addView, so attachToParent true with no parent yields a detached
        // root rather than an error.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new NearMeMatchesBinding(root);
    }

    /** Binding of near_me_search_bar. */
    public static final class SearchBar implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final View searchContainer;
        @NonNull
        public final View searchInputContainer;
        @NonNull
        public final ImageView searchIcon;
        @NonNull
        public final EditText searchInput;
        @NonNull
        public final View switchBackToMyLocationLayout;
        @NonNull
        public final ImageView switchBackLocationImageView;
        @NonNull
        public final TextView nearestCityText;
        @NonNull
        public final FloatingActionButton fabMatchesRefineWithLocation;

        /**
         * Package-private, so the outer binding builds it from the search_bar view.
         */
        SearchBar(@NonNull View rootView) {
            this.rootView = rootView;
            // searchContainer is the section root itself, not a child, so it and getRoot return
            // the same view.
            searchContainer = rootView;
            searchInputContainer = rootView.findViewById(R.id.search_input_container);
            searchIcon = rootView.findViewById(R.id.search_icon);
            searchInput = rootView.findViewById(R.id.search_input);
            switchBackToMyLocationLayout = rootView.findViewById(R.id.switch_back_to_my_location_layout);
            switchBackLocationImageView = rootView.findViewById(R.id.switch_back_location_image_view);
            nearestCityText = rootView.findViewById(R.id.nearest_city_text);
            // The refine button is looked up inside the search bar section, so the search_bar
            // layout must contain it.
            fabMatchesRefineWithLocation = rootView.findViewById(R.id.fab_matches_refine_with_location);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** Binding of near_me_banner. */
    public static final class BannerLayout implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView bannerText;

        /**
         * Built by NearMeMatchesBinding from its banner_layout view, like the other sections.
         */
        BannerLayout(@NonNull View rootView) {
            this.rootView = rootView;
            bannerText = rootView.findViewById(R.id.banner_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** Binding of near_me_empty_state. */
    public static final class EmptyStateLayout implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final Button actionButton;

        /**
         * title_text and action_button are looked up only within the empty-state section, so a
         * view with the same id elsewhere on the screen is not picked up.
         */
        EmptyStateLayout(@NonNull View rootView) {
            this.rootView = rootView;
            titleText = rootView.findViewById(R.id.title_text);
            actionButton = rootView.findViewById(R.id.action_button);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** Binding of near_me_no_results. */
    public static final class NoResultsLayout implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView searchedText;

        /**
         * searched_text is found within the no-results section's root, the view the outer binding
         * passes in.
         */
        NoResultsLayout(@NonNull View rootView) {
            this.rootView = rootView;
            searchedText = rootView.findViewById(R.id.searched_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
