/*
 * Keeps the root inflated from free_access_exclusive with a stored ViewStateSource. No views are
 * looked up, and setting the state changes nothing on screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of free_access_exclusive: the free-access CTA of an exclusive member. */
public class FreeAccessExclusiveBinding extends CtaBinding {
    private ViewStateSource viewState;

    public FreeAccessExclusiveBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    /**
     * Like its sibling bindings, it builds the root through CtaBindingKt.inflateCta and only then
     * calls the constructor.
     */
    public static FreeAccessExclusiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessExclusiveBinding(CtaBindingKt.inflateCta(inflater, R.layout.free_access_exclusive, parent, attachToParent));
    }
}
