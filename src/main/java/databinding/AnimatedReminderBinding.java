package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_animated_reminder: a VIP member's sent interest, whose buttons pop in. The card line shows the bound state's CTA text; its action button opens chat for that profile. */
public class AnimatedReminderBinding extends PopInCtaBinding implements LayoutOneBinding {
    public final TextView cardText;
    public final Button cardAction;

    public AnimatedReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
    }

    public static AnimatedReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AnimatedReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_animated_reminder, parent, attachToParent));
    }

    /** The state the card shows: its CTA text and its action. */
    public void bindViewState(CtaViewState state) {
        SceneCards.bindCard(cardText, cardAction, state, Cta.CHAT);
    }

    /** The info line has nothing of the state's to show. */
    public void bindInfoState(CtaViewState state) { }

    /** The action button opens chat for the state's profile. */
    public void bindCtaState(CtaViewState state) {
        SceneCards.bindCard(cardText, cardAction, state, Cta.CHAT);
    }
}
