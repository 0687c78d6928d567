/*
 * Inflates own_profile through inflateCta and holds a ViewStateSource. setViewState only stores
 * the value for getViewState and updates no view, and the binding resolves no child views of its
 * own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of own_profile: the cached CTA row of the member's own profile. */
public class OwnProfileBinding extends CtaBinding {
    private ViewStateSource viewState;

    public OwnProfileBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static OwnProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new OwnProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.own_profile, parent, attachToParent));
    }
}
