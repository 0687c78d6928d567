/*
 * Keeps the eight views of the expiring_premium layout, looked up once in the constructor, behind
 * private final fields with getters. It also stores three values: a CtaTextHolder, a BaseViewState
 * and an ExtraState. None of the setters touches a view; each only replaces the value its getter
 * returns. inflate obtains the root from CtaBindingKt.inflateCta with this layout and wraps it in
 * a new instance.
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

/** Binding of expiring_premium: the expiring interest scene for premium members. */
public class ExpiringPremiumBinding extends CtaBinding {
    private final TextView thirdLabel;
    private final Button secondaryButton;
    private final TextView caption2;
    private final TextView firstLabel;
    private final TextView footerText;
    private final TextView secondLabel;
    private final TextView expiryText;
    private final TextView caption;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState baseViewState;
    private ExtraState extraState;

    /**
     * requireViewById throws for any id missing from the layout, so construction either yields all
     * eight views or fails; the secondary button is the only Button among them.
     */
    public ExpiringPremiumBinding(View root) {
        super(root);
        thirdLabel = root.requireViewById(R.id.third_label);
        secondaryButton = root.requireViewById(R.id.secondary_button);
        caption2 = root.requireViewById(R.id.caption2);
        firstLabel = root.requireViewById(R.id.first_label);
        footerText = root.requireViewById(R.id.footer_text);
        secondLabel = root.requireViewById(R.id.second_label);
        expiryText = root.requireViewById(R.id.expiry_text);
        caption = root.requireViewById(R.id.caption);
    }

    /**
     * The views are private and final, so other code reaches them only through these getters and
     * cannot swap them after construction.
     */
    public TextView getThirdLabel() { return thirdLabel; }
    public Button getSecondaryButton() { return secondaryButton; }
    public TextView getCaption2() { return caption2; }
    public TextView getFirstLabel() { return firstLabel; }
    public TextView getFooterText() { return footerText; }
    public TextView getSecondLabel() { return secondLabel; }
    public TextView getExpiryText() { return expiryText; }
    public TextView getCaption() { return caption; }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getBaseViewState() { return baseViewState; }

    public void setBaseViewState(BaseViewState value) {
        baseViewState = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    /**
     * The root comes from CtaBindingKt.inflateCta with the expiring_premium layout; parent and
     * attachToParent pass through unchanged, and the constructor then performs every view lookup.
     */
    public static ExpiringPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ExpiringPremiumBinding(CtaBindingKt.inflateCta(inflater, R.layout.expiring_premium, parent, attachToParent));
    }
}
