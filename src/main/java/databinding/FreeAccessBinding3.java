/*
 * Wraps the root inflated from free_access3 and holds one ViewStateSource. Setting that state only
 * stores it; no child view is looked up or updated here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of free_access3: the free-access open-contact CTA row, bound to its view state. */
public class FreeAccessBinding3 extends CtaBinding {
    private ViewStateSource viewState;

    public FreeAccessBinding3(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    /**
     * Inflation goes through the shared CtaBindingKt.inflateCta helper with the free_access3
     * layout, and the root it returns becomes this binding's root.
     */
    public static FreeAccessBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding3(CtaBindingKt.inflateCta(inflater, R.layout.free_access3, parent, attachToParent));
    }
}
