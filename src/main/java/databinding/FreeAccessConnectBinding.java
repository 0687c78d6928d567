/*
 * Looks up the card text, connect button and tip check box in a scene_free_access_connect root. On
 * each new CtaViewState it hands the card text to SceneCards.bindCard without an action button or
 * Cta. The unlocked and freeAccess flags are only stored and read back, and no view here is
 * changed by them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_free_access_connect: connect to contact for free: the connect button and the free-access tip box. The card line shows the bound state's CTA text. */
public class FreeAccessConnectBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    public final CheckBox tipCheckBox;
    private CtaViewState viewState;
    private boolean unlocked;
    private boolean freeAccess;

    public FreeAccessConnectBinding(View root) {
        super(root);
        // requireViewById throws if the layout lacks this id, so a renamed id fails at
        // construction rather than as a later null.
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
        tipCheckBox = root.requireViewById(R.id.tip_check_box);
    }

    public static FreeAccessConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_connect, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // Binding runs on every set, including a repeat of the same state. The button argument is
        // null, so nothing here touches connectButton.
        SceneCards.bindCard(cardText, null, viewState, null);
    }

    public boolean getUnlocked() { return unlocked; }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean getFreeAccess() { return freeAccess; }

    public void setFreeAccess(boolean freeAccess) {
        this.freeAccess = freeAccess;
    }
}
