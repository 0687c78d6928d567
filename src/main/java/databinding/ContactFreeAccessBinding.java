/*
 * Keeps three values for the free-access contact layout: the view-state source, a theme label
 * string and a gender flag. The constructor finds no views, and each setter only stores its value.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of contact_free_access: the free-access contact CTA with the profile's membership label. */
public class ContactFreeAccessBinding extends CtaBinding {
    private ViewStateSource viewState;
    /**
     * Starts null, and its setter accepts null.
     */
    private String themeLabel;
    /**
     * Primitive boolean, so getIsFemale returns false until setIsFemale runs.
     */
    private boolean isFemale;

    public ContactFreeAccessBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public String getThemeLabel() { return themeLabel; }

    public void setThemeLabel(String value) {
        themeLabel = value;
    }

    public boolean getIsFemale() { return isFemale; }

    public void setIsFemale(boolean value) {
        isFemale = value;
    }

    public static ContactFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ContactFreeAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.contact_free_access, parent, attachToParent));
    }
}
