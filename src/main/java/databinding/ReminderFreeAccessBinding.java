/*
 * Pairs scene_reminder_free_access with a CTA view state. The static inflate builds the root
 * through CtaBindingKt.inflateCta and the constructor looks up the card text. Each setViewState
 * call stores the state and hands it to SceneCards.bindCard straight away.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_reminder_free_access: a free-access interest whose reminder is on. The card line shows the bound state's CTA text. */
public class ReminderFreeAccessBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public ReminderFreeAccessBinding(View root) {
        super(root);
        // requireViewById throws when card_text is absent, so a wrong layout fails here.
        cardText = root.requireViewById(R.id.card_text);
    }

    public static ReminderFreeAccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderFreeAccessBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_reminder_free_access, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // The action view and CTA are null because this layout offers no action button.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
