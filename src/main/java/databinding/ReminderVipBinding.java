/*
 * Wraps an inflated scene_reminder_vip view, looks up its card line and info button once, and
 * sends each new state to SceneCards.bindCard.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_reminder_vip: a VIP member's sent reminder with its info button. The card line shows the bound state's CTA text. */
public class ReminderVipBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView button;
    private CtaViewState viewState;

    public ReminderVipBinding(View root) {
        super(root);
        // A missing id makes requireViewById throw here, so neither field is ever null.
        cardText = root.requireViewById(R.id.card_text);
        button = root.requireViewById(R.id.button);
    }

    public static ReminderVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderVipBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_reminder_vip, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Passing null for the button and CTA means bindCard only sets the text, and only when the
        // state's CTA text is non-empty; the info button's listener is left as it is.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
