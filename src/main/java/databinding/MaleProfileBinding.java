package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of male_profile: the CTA row of a declined interest that can still be accepted, worded for the member's gender. */
public class MaleProfileBinding extends CtaBinding {
    private ViewStateSource viewState;
    private boolean isMale;

    public MaleProfileBinding(View root) {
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

    public static MaleProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MaleProfileBinding(CtaBindingKt.inflateCta(inflater, R.layout.male_profile, parent, attachToParent));
    }
}
