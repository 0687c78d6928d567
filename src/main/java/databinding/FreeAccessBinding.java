package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of free_access: the free-access CTA row, bound to its view state. */
public class FreeAccessBinding extends CtaBinding {
    private ViewStateSource viewState;

    public FreeAccessBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    private ViewStateSource state;

    /** The state a scene binds under "state", the same role as the view state. */
    public ViewStateSource getState() { return state; }

    public void setState(ViewStateSource value) {
        state = value;
    }

    public static FreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.free_access, parent, attachToParent));
    }
}
