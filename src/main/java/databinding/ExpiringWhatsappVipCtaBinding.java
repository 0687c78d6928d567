/*
 * Connects the inbox_expiring_whatsapp_vip_cta layout's message row to a view-state object through
 * the data binding library. Five BaseViewState variables are each stored by a setter that calls
 * invalidateAll to request a rebind of the whole binding. On bind(), the CTA listener, if it is a
 * ConnectableViewState, becomes the message row's click handler and calls connect on tap. The ten
 * view fields are looked up once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_expiring_whatsapp_vip_cta: a VIP member's expiring-invitation CTAs with an upgrade button. */
public class ExpiringWhatsappVipCtaBinding extends SimpleBinding {
    public final LinearLayout ctaWhatsapp;
    public final TextView tvWhatsapp;
    public final LinearLayout ctaWriteMessage;
    public final TextView tvMessage;
    public final LinearLayout ctaCallConsultant;
    public final TextView tvCallConsultant;
    public final TextView expiryText;
    public final LinearLayout layoutMemberContactedTxtCaption;
    public final Button btnUpgrade;
    public final TextView tvCaption;
    protected viewstate.BaseViewState mViewState;
    /**
     * Only this variable feeds a click listener. A value that is not a ConnectableViewState, null
     * included, leaves the write-message row with none.
     */
    protected viewstate.BaseViewState mCtaListener;
    protected viewstate.BaseViewState mProfileListener;
    protected viewstate.BaseViewState mActionListener;
    protected viewstate.BaseViewState mExpiringState;

    /**
     * findViewById yields null for an id the layout lacks. The root's plain tag is cleared, and
     * setRootTag then stores this binding on the root view.
     */
    public ExpiringWhatsappVipCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ctaWhatsapp = root.findViewById(R.id.cta_whatsapp);
        this.tvWhatsapp = root.findViewById(R.id.tv_whatsapp);
        this.ctaWriteMessage = root.findViewById(R.id.cta_write_message);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ctaCallConsultant = root.findViewById(R.id.cta_call_consultant);
        this.tvCallConsultant = root.findViewById(R.id.tv_call_consultant);
        this.expiryText = root.findViewById(R.id.expiry_text);
        this.layoutMemberContactedTxtCaption = root.findViewById(R.id.layout_member_contacted_txt_caption);
        this.btnUpgrade = root.findViewById(R.id.btn_upgrade);
        this.tvCaption = root.findViewById(R.id.tv_caption);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * The instance comes from ViewDataBinding.inflateInternal with the default
     * DataBindingComponent; the cast fails unless the library maps inbox_expiring_whatsapp_vip_cta
     * to this class.
     */
    public static ExpiringWhatsappVipCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ExpiringWhatsappVipCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_expiring_whatsapp_vip_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setCtaListener(viewstate.BaseViewState ctaListener) {
        this.mCtaListener = ctaListener;
        invalidateAll();
    }

    public viewstate.BaseViewState getCtaListener() {
        return mCtaListener;
    }

    public void setProfileListener(viewstate.BaseViewState profileListener) {
        this.mProfileListener = profileListener;
        invalidateAll();
    }

    public viewstate.BaseViewState getProfileListener() {
        return mProfileListener;
    }

    public void setActionListener(viewstate.BaseViewState actionListener) {
        this.mActionListener = actionListener;
        invalidateAll();
    }

    public viewstate.BaseViewState getActionListener() {
        return mActionListener;
    }

    /**
     * Like every setter here, it calls invalidateAll after storing, so one change schedules a
     * rebind of all variables rather than only this one.
     */
    public void setExpiringState(viewstate.BaseViewState expiringState) {
        this.mExpiringState = expiringState;
        invalidateAll();
    }

    public viewstate.BaseViewState getExpiringState() {
        return mExpiringState;
    }

    @Override
    protected void bind() {
        // Read into a final local so the lambda keeps the listener present at this bind; a null
        // cta removes a listener set by an earlier bind.
        final viewstate.ConnectableViewState cta = mCtaListener instanceof viewstate.ConnectableViewState ? (viewstate.ConnectableViewState) mCtaListener : null;
        ctaWriteMessage.setOnClickListener(cta == null ? null : v -> cta.connect());
    }
}
