/*
 * Holds the inflated profile_free_access root and a view state that is only stored, never pushed
 * into views here. The static inflate builds the root through CtaBindingKt.inflateCta and passes
 * it to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of profile_free_access: the chat CTA row of an accepted member with free access. */
public class ProfileFreeAccessBinding extends CtaBinding {
    /**
     * Starts null; the getter returns whatever setViewState last stored, with no copy or check.
     */
    private ViewStateSource viewState;

    public ProfileFreeAccessBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        // Assignment only: nothing is rebound, so views keep their look after a new state arrives.
        viewState = value;
    }

    public static ProfileFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileFreeAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.profile_free_access, parent, attachToParent));
    }
}
