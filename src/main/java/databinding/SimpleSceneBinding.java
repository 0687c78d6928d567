/*
 * Wraps an inflated simple_scene view, exposing its CTA button and status line and storing a
 * dialog state and a visibility flag; of these only the flag reaches a view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.DialogViewState;

/** Binding of simple_scene: the simple prompt with its status line. */
public class SimpleSceneBinding extends CtaBinding {
    private final Button ctaView;
    private final TextView statusText;
    private DialogViewState viewState;
    /**
     * Starts false, though the status line keeps the layout's visibility until setVisible is first
     * called.
     */
    private boolean visible;

    public SimpleSceneBinding(View root) {
        super(root);
        // requireViewById throws if either id is missing, so both getters return non-null views.
        ctaView = root.requireViewById(R.id.cta_view);
        statusText = root.requireViewById(R.id.status_text);
    }

    public Button getCtaView() { return ctaView; }
    public TextView getStatusText() { return statusText; }

    public DialogViewState getViewState() { return viewState; }

    public void setViewState(DialogViewState value) {
        viewState = value;
    }

    public boolean getVisible() { return visible; }

    public void setVisible(boolean value) {
        visible = value;
        // GONE removes the status line from layout; the CTA button is not affected.
        statusText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static SimpleSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SimpleSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.simple_scene, parent, attachToParent));
    }
}
