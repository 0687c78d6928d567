package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_free_access_locked: a connected profile whose contact is still locked. The card line shows the bound state's CTA text. */
public class FreeAccessLockedBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public FreeAccessLockedBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static FreeAccessLockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeAccessLockedBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_access_locked, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
