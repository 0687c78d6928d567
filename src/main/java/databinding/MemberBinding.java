package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of member: the cached CTA row of the member's own profile (two-CTA premium case). */
public class MemberBinding extends CtaBinding {
    private ViewStateSource viewState;

    public MemberBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static MemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MemberBinding(CtaBindingKt.inflateCta(inflater, R.layout.member, parent, attachToParent));
    }
}
