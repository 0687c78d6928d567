package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_profile_reminder: a pending interest whose reminder went out, on the profile page. The card line shows the bound state's CTA text; the tip button (which the scene wires) opens the reminder tip. */
public class ProfileReminderBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView tipButton;
    private viewstate.CtaViewState viewState;

    public ProfileReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        tipButton = root.requireViewById(R.id.tip_button);
    }

    public static ProfileReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_profile_reminder, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
