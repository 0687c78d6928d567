/*
 * Wraps the tick_view layout's button and status line, found once by id, with a getter for each.
 * bindCtaState only stores its argument, while bindViewState toggles the status line.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of tick_view: the tick prompt with its status line. */
public class TickViewBinding extends CtaBinding {
    private final Button ctaView;
    private final TextView statusText;

    public TickViewBinding(View root) {
        super(root);
        ctaView = root.requireViewById(R.id.cta_view);
        statusText = root.requireViewById(R.id.status_text);
    }

    public Button getCtaView() { return ctaView; }
    public TextView getStatusText() { return statusText; }

    /**
     * Holds whatever bindCtaState last received, of any type; null before the first call.
     */
    private Object ctaState;

    public void bindCtaState(Object state) { ctaState = state; }

    /** The status line shows only when asked. */
    public void bindViewState(boolean showStatus) { statusText.setVisibility(showStatus ? View.VISIBLE : View.GONE); }

    public static TickViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TickViewBinding(CtaBindingKt.inflateCta(inflater, R.layout.tick_view, parent, attachToParent));
    }
}
