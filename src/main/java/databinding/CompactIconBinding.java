/*
 * Inflates the compact icon layout into a pop-in CTA binding and keeps three states handed to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of compact_icon: the compact icon scene. */
public class CompactIconBinding extends PopInCtaBinding implements LayoutSixBinding {

    public CompactIconBinding(View root) {
        super(root);
    }


    /**
     * Typed as Object, so any value is accepted; each bind method just stores its argument.
     */
    private Object ctaState, viewState, infoState;

    public void bindCtaState(Object state) { ctaState = state; }

    public void bindViewState(Object state) { viewState = state; }

    public void bindInfoState(Object state) { infoState = state; }

    public static CompactIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CompactIconBinding(CtaBindingKt.inflateCta(inflater, R.layout.compact_icon, parent, attachToParent));
    }
}
