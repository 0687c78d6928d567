package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;
import databinding.SceneCards;
import viewstate.AcceptState;

/** Binding of stack_card: a stack card's connect and ignore buttons for a profile that sent the member an interest; the card line shows the bound state's CTA text, the finder wires the taps. */
public class StackCardBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    public final Button ignoreButton;
    private AcceptState viewState;

    public StackCardBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
        ignoreButton = root.requireViewById(R.id.ignore_button);
    }

    public static StackCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StackCardBinding(CtaBindingKt.inflateCta(inflater, R.layout.stack_card, parent, attachToParent));
    }

    public AcceptState getViewState() { return viewState; }

    public void setViewState(AcceptState viewState) {
        this.viewState = viewState;
        SceneCards.bindCard(cardText, null, viewState, null);
    }
}
