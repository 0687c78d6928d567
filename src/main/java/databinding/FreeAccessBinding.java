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

    public static FreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.free_access, parent, attachToParent));
    }
}
