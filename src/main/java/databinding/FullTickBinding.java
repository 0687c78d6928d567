/*
 * Adds header, footer and info text views to a PopInCtaBinding built from full_tick. The four bind
 * methods store untyped state objects without touching any view. bindInfoState is the one call
 * that changes what is shown.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of full_tick: the tick scene with header, footer and an info line. */
public class FullTickBinding extends PopInCtaBinding implements LayoutFourBinding {
    private final TextView headerText;
    private final TextView footerText;
    private final TextView infoText;

    public FullTickBinding(View root) {
        super(root);
        headerText = root.requireViewById(R.id.header_text);
        footerText = root.requireViewById(R.id.footer_text);
        infoText = root.requireViewById(R.id.info_text);
    }

    public TextView getHeaderText() { return headerText; }
    public TextView getFooterText() { return footerText; }
    public TextView getInfoText() { return infoText; }

    /**
     * Typed as Object, so any value, including null, is accepted. Nothing in this class reads
     * these fields back.
     */
    private Object ctaState, viewState, headerState, footerState;

    public void bindCtaState(Object state) { ctaState = state; }

    public void bindViewState(Object state) { viewState = state; }

    public void bindHeaderState(Object state) { headerState = state; }

    public void bindFooterState(Object state) { footerState = state; }

    /** The info line shows only when asked. */
    public void bindInfoState(boolean showInfo) { infoText.setVisibility(showInfo ? View.VISIBLE : View.GONE); }

    /**
     * Construction goes through inflateCta first. The constructor then throws if header_text,
     * footer_text or info_text is missing.
     */
    public static FullTickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FullTickBinding(CtaBindingKt.inflateCta(inflater, R.layout.full_tick, parent, attachToParent));
    }
}
