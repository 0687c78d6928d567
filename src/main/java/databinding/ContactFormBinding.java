/*
 * Keeps the view-state source and a gender flag for the contact form layout. The constructor finds
 * no views, and both setters only store their value.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of contact_form: the contact CTA of a sent interest, worded for the profile's gender. */
public class ContactFormBinding extends CtaBinding {
    private ViewStateSource viewState;
    /**
     * Primitive boolean, so it reads false until setFemale is called.
     */
    private boolean female;

    public ContactFormBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public boolean getFemale() { return female; }

    public void setFemale(boolean value) {
        female = value;
    }

    public static ContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root goes straight to the constructor.
        return new ContactFormBinding(CtaBindingKt.inflateCta(inflater, R.layout.contact_form, parent, attachToParent));
    }
}
