/*
 * Pairs scene_reminder with a CTA view state. The constructor looks up the card text and the
 * subtitle. setViewState stores the state and hands it to SceneCards.bindCard with no action view
 * and no CTA, so each new state is applied at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_reminder: a reminder that went out, with its subtitle. The card line shows the bound state's CTA text. */
public class ReminderBinding extends CtaBinding {
    public final TextView cardText;
    public final TextView textViewSubtitle;
    private CtaViewState viewState;

    public ReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        // requireViewById throws if text_view_subtitle is missing. This class only exposes the
        // subtitle and never writes to it.
        textViewSubtitle = root.requireViewById(R.id.text_view_subtitle);
    }

    public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_reminder, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // The action view and CTA are null because this layout has no action button.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
