/*
 * Finds the card text and reminder button. setViewState stores the state and binds the card text
 * at once through SceneCards.bindCard, passing no action view and no action. The reminder button
 * is therefore left for the caller to wire through its public field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.CtaViewState;

/** Binding of scene_free_reminder_card: a pending interest whose reminder is set, with its reminder button. The card line shows the bound state's CTA text. */
public class FreeReminderCardBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView reminderButton;
    private CtaViewState viewState;

    /**
     * requireViewById throws when either id is absent from scene_free_reminder_card, so a layout
     * mismatch fails at construction.
     */
    public FreeReminderCardBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        reminderButton = root.requireViewById(R.id.reminder_button);
    }

    public static FreeReminderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeReminderCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_reminder_card, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
