/*
 * Wraps an inflated same_gender_cta view and exposes its header and message lines through getters;
 * the state it holds is only stored, and nothing here writes it into the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of same_gender_cta: a header and a message where no interest can be sent (same gender, cancelled). */
public class SameGenderCtaBinding extends CtaBinding {
    private final TextView headerText;
    private final TextView messageText;
    private ViewStateSource viewState;

    public SameGenderCtaBinding(View root) {
        super(root);
        // requireViewById throws if either id is missing, so both getters never return null.
        headerText = root.requireViewById(R.id.header_text);
        messageText = root.requireViewById(R.id.message_text);
    }

    public TextView getHeaderText() { return headerText; }
    public TextView getMessageText() { return messageText; }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        // Only stores the value; the header and message text stay as the layout set them.
        viewState = value;
    }

    public static SameGenderCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SameGenderCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.same_gender_cta, parent, attachToParent));
    }
}
