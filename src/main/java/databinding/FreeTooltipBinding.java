/*
 * Looks up the card text and the tooltip title, description and check box in a scene_free_tooltip
 * root. On each setState it passes only the card text to SceneCards.bindCard, with no action
 * button or Cta.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.CtaViewState;

/** Binding of scene_free_tooltip: a filtered-out pending interest with its explanation and the tip box. The card line shows the bound state's CTA text. */
public class FreeTooltipBinding extends CtaBinding {
    public final TextView cardText;
    public final TextView toolTipTitle;
    public final TextView toolTipDescription;
    public final CheckBox toolTipCheckBox;
    private CtaViewState state;

    public FreeTooltipBinding(View root) {
        super(root);
        cardText = root.requireViewById(R.id.card_text);
        toolTipTitle = root.requireViewById(R.id.tool_tip_title);
        toolTipDescription = root.requireViewById(R.id.tool_tip_description);
        // The tooltip views are public final, and this class never writes their text or checked
        // state.
        toolTipCheckBox = root.requireViewById(R.id.tool_tip_check_box);
    }

    public static FreeTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FreeTooltipBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_free_tooltip, parent, attachToParent));
    }

    public CtaViewState getState() { return state; }

    public void setState(CtaViewState state) {
        this.state = state;
        // The state is stored before binding, so getState returns it even if bindCard throws.
        SceneCards.bindCard(cardText, null, state, null);
    }
}
