package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;

/** Binding of stack_connect: a stack card's connect and ignore buttons for a not-contacted profile with free access; the finder wires the taps. */
public class ConnectBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    public final Button ignoreButton;

    public ConnectBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
        ignoreButton = root.requireViewById(R.id.ignore_button);
    }

    public static ConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.stack_connect, parent, attachToParent));
    }
}
