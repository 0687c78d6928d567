/*
 * Finds the tooltip_check layout's two text lines and check box once by id and exposes each
 * through a getter. Alongside them it keeps a ViewStateSource, which setViewState stores and
 * getViewState returns unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.ViewStateSource;

/** Binding of tooltip_check: the filtered-out CTA: two lines of text and the check box whose tooltip explains the filter. */
public class TooltipCheckBinding extends CtaBinding {
    private final TextView txt1;
    private final TextView txt2;
    private final CheckBox button;
    /**
     * Null until setViewState runs; setting it updates no view.
     */
    private ViewStateSource viewState;

    /**
     * requireViewById throws IllegalArgumentException for a missing id, so a layout without any of
     * the three views fails here rather than later.
     */
    public TooltipCheckBinding(View root) {
        super(root);
        txt1 = root.requireViewById(R.id.txt1);
        txt2 = root.requireViewById(R.id.txt2);
        button = root.requireViewById(R.id.button);
    }

    public TextView getTxt1() { return txt1; }
    public TextView getTxt2() { return txt2; }
    public CheckBox getButton() { return button; }

    public ViewStateSource getViewState() { return viewState; }

    public void setViewState(ViewStateSource value) {
        viewState = value;
    }

    public static TooltipCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TooltipCheckBinding(CtaBindingKt.inflateCta(inflater, R.layout.tooltip_check, parent, attachToParent));
    }
}
