package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;

/** Binding of stack_tooltip: a stack card's connect and ignore buttons for a recently joined profile that is not contactable yet; the finder wires the taps. */
public class TooltipBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    public final Button ignoreButton;

    public TooltipBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
        ignoreButton = root.requireViewById(R.id.ignore_button);
    }

    public static TooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TooltipBinding(CtaBindingKt.inflateCta(inflater, R.layout.stack_tooltip, parent, attachToParent));
    }
}
