package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_vip_reminder_cta: a VIP member's pending interest whose reminder went out. The card line shows the bound state's CTA text; the info icon (which the scene wires) opens the reminder tip. */
public class VipReminderCtaBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView reminderInfo;
    private viewstate.CtaViewState viewState;

    public VipReminderCtaBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        reminderInfo = root.requireViewById(R.id.reminder_info);
    }

    public static VipReminderCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new VipReminderCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_vip_reminder_cta, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
