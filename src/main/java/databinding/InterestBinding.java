/*
 * Wraps the interest CTA view together with a nested InterestCtaBinding built on the included
 * cta_include view, so callers reach the connect button through getCtaInclude. setListener wires
 * that button to the listener, and a click passes whatever access state setAccessState stored
 * last. The premium and free-access flags are plain stored values that their getters return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.assameseshaadi.android.R;
import com.zalvara.android.ui.relationship.views.InterestListener;
import viewstate.AccessViewState;

/** Binding of interest: the connect CTA of a profile not contacted yet, with its included connect button. */
public class InterestBinding extends CtaBinding {
    private final InterestCtaBinding ctaInclude;
    private AccessViewState accessState;
    private InterestListener listener;
    private boolean isPremium;
    private boolean isFreeAccess;

    public InterestBinding(View root) {
        super(root);
        // requireViewById throws if the layout has no cta_include, so a missing include fails when
        // the binding is built instead of on a later click.
        ctaInclude = new InterestCtaBinding(root.requireViewById(R.id.cta_include));
    }

    public InterestCtaBinding getCtaInclude() { return ctaInclude; }

    public AccessViewState getAccessState() { return accessState; }

    public void setAccessState(AccessViewState value) {
        accessState = value;
    }

    public InterestListener getListener() { return listener; }

    /** The connect button hands the bound state to the listener; without one it does nothing. */
    public void setListener(InterestListener value) {
        listener = value;
        // The lambda reads the accessState field at click time, not at wiring time, so
        // setAccessState may be called before or after this. Passing null clears the button's
        // listener, and each call replaces the previous one.
        ctaInclude.getCtaButton().setOnClickListener(value == null ? null : v -> value.onConnect(accessState));
    }

    public boolean getIsPremium() { return isPremium; }

    public void setIsPremium(boolean value) {
        isPremium = value;
    }

    public boolean getIsFreeAccess() { return isFreeAccess; }

    public void setIsFreeAccess(boolean value) {
        isFreeAccess = value;
    }

    public static InterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root comes from CtaBindingKt.inflateCta with the interest layout, and the
        // constructor then looks up the include inside it.
        return new InterestBinding(CtaBindingKt.inflateCta(inflater, R.layout.interest, parent, attachToParent));
    }
}
