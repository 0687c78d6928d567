package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of basic: the plain CTA row of a hidden own profile, bound to its view state. */
public class BasicBinding extends CtaBinding {
    private ViewStateSource viewState;

    public BasicBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static BasicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new BasicBinding(CtaBindingKt.inflateCta(inflater, R.layout.basic, parent, attachToParent));
    }
}
