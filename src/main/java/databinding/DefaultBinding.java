package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of default_accepted: the accepted member's plain CTA row, bound to its view state. */
public class DefaultBinding extends CtaBinding {
    private ViewStateSource viewState;

    public DefaultBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static DefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DefaultBinding(CtaBindingKt.inflateCta(inflater, R.layout.default_accepted, parent, attachToParent));
    }
}
