package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_reminder_tip_enabled: a pending interest with the reminder tip icon. The card line shows the bound state's CTA text; its action button connects for that profile. */
public class ReminderTipEnabledBinding extends CtaBinding {
    public final TextView cardText;
    public final Button cardAction;
    public final ImageView tooltipIcon;
    private CtaViewState viewState;

    public ReminderTipEnabledBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        cardAction = root.requireViewById(R.id.card_action);
        tooltipIcon = root.requireViewById(R.id.tooltip_icon);
    }

    public static ReminderTipEnabledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderTipEnabledBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_reminder_tip_enabled, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, cardAction, viewState, Cta.CONNECT);
    }
}
