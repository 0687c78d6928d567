/*
 * Inflates fragment_dr_redesign, finds its three containers and its progress bar once, and keeps
 * the root for getRoot. It extends no binding base class, holds no state and binds no data.
 * Callers fill the containers and toggle the loader through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.assameseshaadi.android.R;

/**
 * Binding for fragment_dr_redesign: the pager's place, the place of the views shown instead of
 * the profiles, the near-me layer's place and the loader.
 */
public class FragmentDrRedesignBinding {
    private final View root;
    public final FrameLayout pagerContainer;
    public final FrameLayout fragDrPlaceHolder;
    public final FrameLayout placeHolder;
    public final ProgressBar progressBar;

    private FragmentDrRedesignBinding(View root) {
        this.root = root;
        pagerContainer = root.findViewById(R.id.pager_container);
        fragDrPlaceHolder = root.findViewById(R.id.frag_dr_place_holder);
        placeHolder = root.findViewById(R.id.placeHolder);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentDrRedesignBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
        // added afterwards only when attaching was asked for and a parent exists, so a null parent
        // with attachToParent true yields a detached root and no error.
        View root = inflater.inflate(R.layout.fragment_dr_redesign, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentDrRedesignBinding(root);
    }
}
