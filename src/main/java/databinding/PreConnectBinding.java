/*
 * Wraps the pre_connect view, looks up eight children with requireViewById, and exposes them
 * through getters, two of them under a second name: getConnectButton returns textViewConnectNow
 * and getFreeAccessTipButton returns btnFreeAccess. Setters store a value and update the view they
 * drive, so the contact button and the free-access box follow the contactable and freeAccess
 * flags, and the connect button follows the CTA text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of pre_connect: the connect prompt with free access, before the connect pulse. */
public class PreConnectBinding extends CtaBinding {
    private final TextView textViewLikeThisProfileStatic;
    private final CheckBox btnFreeAccess;
    private final Button textViewConnectNow;
    private final View viewInitial;
    private final View viewPulsePrimary;
    private final View viewPulseSecondary;
    private final View viewSuccess;
    private final Button contactButton;
    private viewstate.CtaViewState viewState;
    /**
     * Both flags start false, but no view changes until their setters run, so until then the
     * layout's own visibility applies.
     */
    private boolean contactable;
    private boolean freeAccess;

    public PreConnectBinding(View root) {
        // requireViewById throws IllegalArgumentException when an id is absent, so a layout
        // missing any of these eight views fails here at construction.
        super(root);
        textViewLikeThisProfileStatic = root.requireViewById(R.id.text_view_like_this_profile_static);
        btnFreeAccess = root.requireViewById(R.id.btn_free_access);
        textViewConnectNow = root.requireViewById(R.id.text_view_connect_now);
        viewInitial = root.requireViewById(R.id.view_initial);
        viewPulsePrimary = root.requireViewById(R.id.view_pulse_primary);
        viewPulseSecondary = root.requireViewById(R.id.view_pulse_secondary);
        viewSuccess = root.requireViewById(R.id.view_success);
        contactButton = root.requireViewById(R.id.contact_button);
    }

    public TextView getTextViewLikeThisProfileStatic() { return textViewLikeThisProfileStatic; }
    public CheckBox getBtnFreeAccess() { return btnFreeAccess; }
    public Button getTextViewConnectNow() { return textViewConnectNow; }
    public View getViewInitial() { return viewInitial; }
    public View getViewPulsePrimary() { return viewPulsePrimary; }
    public View getViewPulseSecondary() { return viewPulseSecondary; }
    public View getViewSuccess() { return viewSuccess; }
    /** The connect-now button is the one that connects. */
    public Button getConnectButton() { return textViewConnectNow; }
    /** Contact the profile directly, shown only while it is contactable. */
    public Button getContactButton() { return contactButton; }
    /** The free-access box doubles as the anchor of the free-access tip. */
    public CheckBox getFreeAccessTipButton() { return btnFreeAccess; }

    public viewstate.CtaViewState getViewState() { return viewState; }

    /** The connect button shows the state's CTA text when it has one. */
    public void setViewState(viewstate.CtaViewState viewState) {
        this.viewState = viewState;
        // A null state or empty CTA text leaves the button's current text in place; e.g. binding
        // "Connect" and then a state with "" keeps "Connect" on screen.
        if (viewState != null && !viewState.getCtaText().isEmpty()) {
            textViewConnectNow.setText(viewState.getCtaText());
        }
    }

    public boolean getContactable() { return contactable; }

    public void setContactable(boolean contactable) {
        this.contactable = contactable;
        // GONE removes the button from layout rather than leaving a blank gap; true brings it back
        // as VISIBLE.
        contactButton.setVisibility(contactable ? View.VISIBLE : View.GONE);
    }

    public boolean getFreeAccess() { return freeAccess; }

    /** The free-access box shows only for free access. */
    public void setFreeAccess(boolean freeAccess) {
        this.freeAccess = freeAccess;
        // Same rule as the contact button: false makes the box GONE, true makes it VISIBLE.
        btnFreeAccess.setVisibility(freeAccess ? View.VISIBLE : View.GONE);
    }

    public static PreConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PreConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.pre_connect, parent, attachToParent));
    }
}
