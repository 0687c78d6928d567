/*
 * Pairs the row view returned by CtaBindingKt.inflateCta with a view-state source that is only
 * stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of member_default: the cached CTA row of another profile (two-CTA premium case). */
public class MemberDefaultBinding extends CtaBinding {
    private ViewStateSource viewState;

    public MemberDefaultBinding(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    /**
     * Storing the source updates no view in this class; getViewState is its only reader here.
     */
    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static MemberDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MemberDefaultBinding(CtaBindingKt.inflateCta(inflater, R.layout.member_default, parent, attachToParent));
    }
}
