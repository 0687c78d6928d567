/*
 * Binds the search screen by wrapping the layout's root and three included sections. The root is
 * cast to DrawerLayout. The search bar, custom-option row and error area each get a small
 * ViewBinding of their own, built from the view under their id. The spinner and list are plain
 * lookups. All references are taken once in the constructor, so they belong to this root only.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/**
 * Binding of activity_search: the drawer holding the profile-completion search, its input and
 * close button, the custom-value option, the spinner, the error text and the list of values.
 */
public class ActivitySearchBinding extends SimpleBinding {
    public final DrawerLayout drawerLayout;
    public final SearchBar searchBar;
    public final CustomOption customOption;
    public final ProgressBar progressBar;
    public final ErrorView errorView;
    public final RecyclerView recyclerView;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root element to be a DrawerLayout; any other root throws
        // ClassCastException here.
        drawerLayout = (DrawerLayout) root;
        // If search_bar, custom_option or error_view is missing, findViewById returns null and the
        // nested constructor's own findViewById call throws a NullPointerException, so these three
        // ids are required.
        searchBar = new SearchBar(root.findViewById(R.id.search_bar));
        customOption = new CustomOption(root.findViewById(R.id.custom_option));
        progressBar = root.findViewById(R.id.progress_bar);
        errorView = new ErrorView(root.findViewById(R.id.error_view));
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
    }

    /** The search bar: the typed text and the close button. */
    public static final class SearchBar implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final EditText searchInput;
        @NonNull
        public final ImageButton closeButton;

        SearchBar(@NonNull View rootView) {
            this.rootView = rootView;
            searchInput = rootView.findViewById(R.id.search_input);
            closeButton = rootView.findViewById(R.id.close_button);
        }

        /**
         * Returns the included bar view itself, not the drawer, so ViewBinding users of this
         * section see only the bar.
         */
        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** The row offering the typed text as the value. */
    public static final class CustomOption implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView customOptionText;

        CustomOption(@NonNull View rootView) {
            this.rootView = rootView;
            customOptionText = rootView.findViewById(R.id.custom_option_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** The error shown instead of the values. */
    public static final class ErrorView implements ViewBinding {
        @NonNull
        private final View rootView;
        @NonNull
        public final TextView errorText;

        ErrorView(@NonNull View rootView) {
            this.rootView = rootView;
            errorText = rootView.findViewById(R.id.error_text);
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
