/*
 * Wraps the invitation_sent view, resolving its two text views once at construction and holding a
 * view-state source that callers set and read back. Nothing in this class writes to the texts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of invitation_sent: the sent-interest notice with its two lines of text. */
public class InvitationSentBinding extends CtaBinding {
    private final TextView txt1;
    private final TextView txt2;
    private ViewStateSource viewState;

    public InvitationSentBinding(View root) {
        super(root);
        // requireViewById throws if either id is missing, so a layout without both lines fails as
        // soon as the binding is built.
        txt1 = root.requireViewById(R.id.txt1);
        txt2 = root.requireViewById(R.id.txt2);
    }

    public TextView getTxt1() { return txt1; }
    public TextView getTxt2() { return txt2; }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static InvitationSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InvitationSentBinding(CtaBindingKt.inflateCta(inflater, R.layout.invitation_sent, parent, attachToParent));
    }
}
