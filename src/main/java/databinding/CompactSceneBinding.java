/*
 * Adds three stored states to a pop-in CTA binding of the compact scene layout: a CTA text holder,
 * a view state and an extra state. The constructor finds no views of its own, and the setters only
 * store their values, so nothing on screen changes when they are called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.BaseViewState;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;

/** Binding of compact_scene: the compact relationship scene: three buttons that pop in and their labels. */
public class CompactSceneBinding extends PopInCtaBinding implements LayoutFiveBinding {
    private CtaTextHolder ctaTextHolder;
    private BaseViewState viewState;
    private ExtraState extraState;

    public CompactSceneBinding(View root) {
        super(root);
    }


    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getViewState() { return viewState; }

    public void setViewState(BaseViewState value) {
        viewState = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    public static CompactSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root is passed to the pop-in base through the constructor.
        return new CompactSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.compact_scene, parent, attachToParent));
    }
}
