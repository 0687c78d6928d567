package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of exclusive: the connect CTA of an exclusive member, for a member who is not premium. */
public class ExclusiveBinding extends CtaBinding {
    private ViewStateSource viewState;

    public ExclusiveBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static ExclusiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExclusiveBinding(CtaBindingKt.inflateCta(inflater, R.layout.exclusive, parent, attachToParent));
    }
}
