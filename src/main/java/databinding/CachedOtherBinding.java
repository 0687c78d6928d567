package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_cached_other: a not-contacted profile in another status, from cached data. The card line shows the bound state's CTA text. */
public class CachedOtherBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public CachedOtherBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static CachedOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CachedOtherBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_cached_other, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
