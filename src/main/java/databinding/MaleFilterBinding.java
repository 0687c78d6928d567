/*
 * Holds a CTA row's view-state source and a male flag next to the row view that
 * CtaBindingKt.inflateCta returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of male_filter: the CTA row of a blocked member, worded for the member's gender. */
public class MaleFilterBinding extends CtaBinding {
    private ViewStateSource viewState;
    private boolean male;

    public MaleFilterBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    /**
     * The setters only store the value. Nothing in this class reads viewState or male back except
     * the getters, so setting them changes no view here.
     */
    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public boolean getMale() { return male; }

    public void setMale(boolean value) {
        male = value;
    }

    public static MaleFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleFilterBinding(CtaBindingKt.inflateCta(inflater, R.layout.male_filter, parent, attachToParent));
    }
}
