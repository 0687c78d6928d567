package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of recently_joined2: the connect CTA of a recently joined profile, for a member who is not premium. */
public class RecentlyJoinedBinding2 extends CtaBinding {
    private ViewStateSource viewState;

    public RecentlyJoinedBinding2(View root) {
        super(root);
    }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static RecentlyJoinedBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RecentlyJoinedBinding2(CtaBindingKt.inflateCta(inflater, R.layout.recently_joined2, parent, attachToParent));
    }
}
