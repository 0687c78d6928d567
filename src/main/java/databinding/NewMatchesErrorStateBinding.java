/*
 * Inflates new_matches_error_state and keeps only its root view, exposing no child fields. inflate
 * inflates unattached and adds the root to parent itself when attachToParent is true, which then
 * needs a non-null parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding for new_matches_error_state, the error scene of the new-matches redirect row. */
public final class NewMatchesErrorStateBinding implements ViewBinding {
    private final View root;

    private NewMatchesErrorStateBinding(View root) {
        this.root = root;
    }

    public static NewMatchesErrorStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_matches_error_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NewMatchesErrorStateBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
