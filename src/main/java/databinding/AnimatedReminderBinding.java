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
public class AnimatedReminderBinding extends CtaBinding implements LayoutOneBinding {
    public final TextView cardText;
    public final Button cardAction;
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;

    public AnimatedReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        popInFirst = root.requireViewById(R.id.pop_in_first);
        popInSecond = root.requireViewById(R.id.pop_in_second);
        popInThird = root.requireViewById(R.id.pop_in_third);
        fadeInFirst = root.requireViewById(R.id.fade_in_first);
        fadeInSecond = root.requireViewById(R.id.fade_in_second);
        fadeInThird = root.requireViewById(R.id.fade_in_third);
    }

    public static AnimatedReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AnimatedReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_animated_reminder, parent, attachToParent));
    }
    @Override public View getPopInFirst() { return popInFirst; }
    @Override public View getPopInSecond() { return popInSecond; }
    @Override public View getPopInThird() { return popInThird; }
    @Override public View getFadeInFirst() { return fadeInFirst; }
    @Override public View getFadeInSecond() { return fadeInSecond; }
    @Override public View getFadeInThird() { return fadeInThird; }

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
