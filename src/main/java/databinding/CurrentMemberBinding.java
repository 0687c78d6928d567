package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CurrentMemberState;

/**
 * Binding of current_member: a pending interest with the profile. The card line shows the bound
 * state's CTA text, or else asks to contact her or him directly, by the member's gender.
 */
public class CurrentMemberBinding extends CtaBinding {
    public final TextView cardText;
    private CurrentMemberState viewState;
    private boolean currentMemberMale;

    public CurrentMemberBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
    }

    public static CurrentMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CurrentMemberBinding(CtaBindingKt.inflateCta(inflater, R.layout.current_member, parent, attachToParent));
    }

    public CurrentMemberState getViewState() { return viewState; }

    public void setViewState(CurrentMemberState viewState) {
        this.viewState = viewState;
        bind();
    }

    public boolean getCurrentMemberMale() { return currentMemberMale; }

    public void setCurrentMemberMale(boolean currentMemberMale) {
        this.currentMemberMale = currentMemberMale;
        bind();
    }

    private void bind() {
        cardText.setText(currentMemberMale ? R.string.contact_her_directly : R.string.contact_him_directly);
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
