package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import databinding.CtaBinding;
import databinding.CtaBindingKt;

/** Binding of stack_connect_ignore: a stack card's connect and ignore buttons for a not-contacted profile; the finder wires the taps. With free access, the free-access tip shows; a tap on it explains the free contact. */
public class ConnectIgnoreBinding extends CtaBinding {
    public final TextView cardText;
    public final Button connectButton;
    public final Button ignoreButton;
    public final CheckBox freeAccessTip;
    private boolean freeAccess;

    public ConnectIgnoreBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        connectButton = root.requireViewById(R.id.connect_button);
        ignoreButton = root.requireViewById(R.id.ignore_button);
        freeAccessTip = root.requireViewById(R.id.free_access_tip);
    }

    public static ConnectIgnoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectIgnoreBinding(CtaBindingKt.inflateCta(inflater, R.layout.stack_connect_ignore, parent, attachToParent));
    }

    public boolean getFreeAccess() { return freeAccess; }

    public void setFreeAccess(boolean freeAccess) {
        this.freeAccess = freeAccess;
        freeAccessTip.setVisibility(freeAccess ? View.VISIBLE : View.GONE);
    }
}
