/*
 * Wraps the profile_default root built by CtaBindingKt.inflateCta and keeps a ViewStateSource with
 * a getter and a setter; no views are looked up here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of profile_default: the chat CTA row of an accepted member. */
public class ProfileDefaultBinding extends CtaBinding {
    private ViewStateSource viewState;

    public ProfileDefaultBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    /**
     * Only stores the source; nothing on screen changes when it is set.
     */
    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static ProfileDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileDefaultBinding(CtaBindingKt.inflateCta(inflater, R.layout.profile_default, parent, attachToParent));
    }
}
