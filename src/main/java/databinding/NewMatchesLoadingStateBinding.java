/*
 * Wraps the inflated new_matches_loading_state root, which has no child fields; callers reach it
 * only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding for new_matches_loading_state, the loading scene of the new-matches redirect row. */
public final class NewMatchesLoadingStateBinding implements ViewBinding {
    private final View root;

    private NewMatchesLoadingStateBinding(View root) {
        this.root = root;
    }

    public static NewMatchesLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the parent's layout params. A
        // true flag needs a non-null parent, since addView is called without a null check.
        View root = inflater.inflate(R.layout.new_matches_loading_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NewMatchesLoadingStateBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
