/*
 * Keeps two values for the state_male row, a ViewStateSource and an isMale flag. Setters store
 * them and getters return them without touching any view, and inflate wraps the inflated layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of state_male: the cached CTA row of a man's profile, worded for the member's gender. */
public class StateMaleBinding extends CtaBinding {
    private ViewStateSource viewState;
    /**
     * False until setIsMale runs, so a binding that is never told reads as not male.
     */
    private boolean isMale;

    public StateMaleBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public boolean getIsMale() { return isMale; }

    public void setIsMale(boolean value) {
        isMale = value;
    }

    public static StateMaleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StateMaleBinding(CtaBindingKt.inflateCta(inflater, R.layout.state_male, parent, attachToParent));
    }
}
