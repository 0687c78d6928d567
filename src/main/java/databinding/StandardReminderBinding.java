package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_standard_reminder: a sent reminder with its info icon. The card line shows the bound state's CTA text. */
public class StandardReminderBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView viewReminderInfo;
    private CtaViewState viewState;
    private CtaViewState state;

    public StandardReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        viewReminderInfo = root.requireViewById(R.id.view_reminder_info);
    }

    public static StandardReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StandardReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_standard_reminder, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }

    /** The state the card shows, as the scene factories bind it. */
    public void bindViewState(CtaViewState viewState) {
        setViewState(viewState);
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
    }
}
