/*
 * Pairs scene_profile_own with a CTA view state. The static inflate builds the root and the
 * constructor looks up the card text. Each setViewState call stores the state and hands it to
 * SceneCards.bindCard, so every new state is applied at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_profile_own: the member's own profile, from cached data. The card line shows the bound state's CTA text. */
public class ProfileOwnBinding extends CtaBinding {
    public final TextView cardText;
    private CtaViewState viewState;

    public ProfileOwnBinding(View root) {
        super(root);
        // requireViewById throws when card_text is absent, so a mismatched layout fails here
        // rather than later with a null view.
        cardText = root.requireViewById(R.id.card_text);
    }

    public static ProfileOwnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileOwnBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_profile_own, parent, attachToParent));
    }

    public CtaViewState getViewState() { return viewState; }

    public void setViewState(CtaViewState viewState) {
        this.viewState = viewState;
        // The action view and CTA are passed as null because this layout has only the text line
        // and no action button.
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
