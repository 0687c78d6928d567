/*
 * Wraps the connect-button view, either found inside a parent CTA or inflated on its own through
 * inflate, and exposes its button so callers can wire clicks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.assameseshaadi.android.R;

/** Binding of interest_cta: the connect button included in the interest CTA. */
public class InterestCtaBinding extends CtaBinding {
    private final Button ctaButton;

    public InterestCtaBinding(View root) {
        super(root);
        // Throws at construction if the view has no cta_button.
        ctaButton = root.requireViewById(R.id.cta_button);
    }

    public Button getCtaButton() { return ctaButton; }

    public static InterestCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new InterestCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.interest_cta, parent, attachToParent));
    }
}
