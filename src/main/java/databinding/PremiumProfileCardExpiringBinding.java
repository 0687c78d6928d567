package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_premium_profile_card_expiring: a sent interest whose reminder went out, on the profile card. The card line shows the bound state's CTA text; the info icon (which the scene wires) opens the reminder tip. */
public class PremiumProfileCardExpiringBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView ivReminderInfo;
    private viewstate.CtaViewState viewState;

    public PremiumProfileCardExpiringBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        ivReminderInfo = root.requireViewById(R.id.iv_reminder_info);
    }

    public static PremiumProfileCardExpiringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PremiumProfileCardExpiringBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_premium_profile_card_expiring, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
