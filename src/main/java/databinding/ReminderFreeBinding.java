package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_reminder_free: a free-access interest whose reminder went out, with its info button. The card line shows the bound state's CTA text. */
public class ReminderFreeBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView button;
    private CtaViewState viewState;

    public ReminderFreeBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        button = root.requireViewById(R.id.button);
    }

    public static ReminderFreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderFreeBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_reminder_free, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
