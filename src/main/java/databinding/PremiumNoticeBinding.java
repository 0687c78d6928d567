package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of premium_notice: the premium notice shown to a filtered-out member. */
public class PremiumNoticeBinding extends CtaBinding {
    private ViewStateSource viewState;

    public PremiumNoticeBinding(View root) {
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

    public static PremiumNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumNoticeBinding(CtaBindingKt.inflateCta(inflater, R.layout.premium_notice, parent, attachToParent));
    }
}
