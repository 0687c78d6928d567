package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of default_access: the contact CTA of open access, bound to its view state. */
public class DefaultAccessBinding extends CtaBinding {
    private ViewStateSource viewState;

    public DefaultAccessBinding(View root) {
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

    public static DefaultAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.default_access, parent, attachToParent));
    }
}
