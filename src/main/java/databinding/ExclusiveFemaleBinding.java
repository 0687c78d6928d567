/*
 * Inflates exclusive_female through inflateCta and stores whatever view state is set. No view is
 * looked up and nothing is read from the state, so the getter hands back the last value set, null
 * included.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of exclusive_female: the connect CTA of an exclusive member, for a premium member. */
public class ExclusiveFemaleBinding extends CtaBinding {
    private ViewStateSource viewState;

    public ExclusiveFemaleBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static ExclusiveFemaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExclusiveFemaleBinding(CtaBindingKt.inflateCta(inflater, R.layout.exclusive_female, parent, attachToParent));
    }
}
