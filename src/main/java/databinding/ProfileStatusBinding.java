/*
 * Holds the inflated profile_status root and a view state that is stored only. The static inflate
 * builds the root through CtaBindingKt.inflateCta before the constructor wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of profile_status: the status row of a sent interest. */
public class ProfileStatusBinding extends CtaBinding {
    /**
     * Null until setViewState runs; no view reads it in this class.
     */
    private ViewStateSource viewState;

    public ProfileStatusBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        // Storing the value triggers no rebinding.
        viewState = value;
    }

    public static ProfileStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileStatusBinding(CtaBindingKt.inflateCta(inflater, R.layout.profile_status, parent, attachToParent));
    }
}
