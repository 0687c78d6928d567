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
import viewstate.Cta;
import viewstate.CtaViewState;

/** Binding of scene_free_access_reminder: a pending interest with free access whose reminder went out. The card line shows the bound state's CTA text; the info icon (which the scene wires) opens the reminder tip. */
public class FreeAccessReminderBinding extends CtaBinding {
    public final TextView cardText;
    public final ImageView infoIcon;
    private viewstate.CtaViewState viewState;

    public FreeAccessReminderBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        infoIcon = root.requireViewById(R.id.info_icon);
    }

    public static FreeAccessReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessReminderBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_reminder, parent, attachToParent));
    }

    public viewstate.CtaViewState getViewState() { return viewState; }

    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
