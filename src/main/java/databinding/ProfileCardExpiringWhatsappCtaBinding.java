/*
 * Holds the views of inbox_profile_card_expiring_whatsapp_cta and the variables a caller sets on
 * it. Each setter stores its value and calls invalidateAll instead of writing to a view. bind()
 * then reads only the caption flag, the CTA text holder and the CTA listener: these drive the
 * caption row's visibility, the caption text and the write-message row's click. The other
 * variables are kept only for their getters.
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

/** Binding for inbox_profile_card_expiring_whatsapp_cta: WhatsApp, message and view-contact CTAs of a contacted member, with an upgrade button. */
public class ProfileCardExpiringWhatsappCtaBinding extends SimpleBinding {
    public final LinearLayout ctaWhatsapp;
    public final TextView tvWhatsapp;
    public final LinearLayout ctaWriteMessage;
    public final TextView tvMessage;
    public final LinearLayout ctaViewContact;
    public final TextView tvViewContact;
    public final TextView expiryText;
    public final LinearLayout layoutMemberContactedTxtCaption;
    public final TextView tvCaption;
    public final Button btnUpgrade;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    protected viewstate.BaseViewState mViewState;
    protected viewstate.SceneTarget mTarget;
    protected viewstate.ExtraState mState;
    protected boolean mShowCaption;
    protected boolean mIsMale;
    protected viewstate.BaseViewState mCtaListener;
    protected viewstate.BaseViewState mProfileListener;
    protected viewstate.BaseViewState mActionListener;

    public ProfileCardExpiringWhatsappCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so each of these fields is
        // non-null only if the layout has that view.
        this.ctaWhatsapp = root.findViewById(R.id.cta_whatsapp);
        this.tvWhatsapp = root.findViewById(R.id.tv_whatsapp);
        this.ctaWriteMessage = root.findViewById(R.id.cta_write_message);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ctaViewContact = root.findViewById(R.id.cta_view_contact);
        this.tvViewContact = root.findViewById(R.id.tv_view_contact);
        this.expiryText = root.findViewById(R.id.expiry_text);
        this.layoutMemberContactedTxtCaption = root.findViewById(R.id.layout_member_contacted_txt_caption);
        this.tvCaption = root.findViewById(R.id.tv_caption);
        this.btnUpgrade = root.findViewById(R.id.btn_upgrade);
        // Clears any tag the inflated layout carried, then setRootTag tags the root with this
        // binding so a lookup from the view can find it.
        root.setTag(null);
        setRootTag(root);
    }

    public static ProfileCardExpiringWhatsappCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns a ViewDataBinding chosen through the default component; the cast
        // throws ClassCastException if this layout maps to another binding class.
        return (ProfileCardExpiringWhatsappCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_profile_card_expiring_whatsapp_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Like every setter here, it stores the value and calls invalidateAll rather than touching a
     * view; the views change only when bind() runs.
     */
    public void setCtaTextHolder(viewstate.CtaTextHolder ctaTextHolder) {
        this.mCtaTextHolder = ctaTextHolder;
        invalidateAll();
    }

    public viewstate.CtaTextHolder getCtaTextHolder() {
        return mCtaTextHolder;
    }

    public void setViewState(viewstate.BaseViewState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.BaseViewState getViewState() {
        return mViewState;
    }

    public void setTarget(viewstate.SceneTarget target) {
        this.mTarget = target;
        invalidateAll();
    }

    public viewstate.SceneTarget getTarget() {
        return mTarget;
    }

    public void setState(viewstate.ExtraState state) {
        this.mState = state;
        invalidateAll();
    }

    public viewstate.ExtraState getState() {
        return mState;
    }

    public void setShowCaption(boolean showCaption) {
        this.mShowCaption = showCaption;
        invalidateAll();
    }

    public boolean getShowCaption() {
        return mShowCaption;
    }

    public void setIsMale(boolean isMale) {
        this.mIsMale = isMale;
        invalidateAll();
    }

    public boolean getIsMale() {
        return mIsMale;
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

    @Override
    protected void bind() {
        // GONE rather than INVISIBLE, so a hidden caption frees its space; the default false keeps
        // it hidden.
        layoutMemberContactedTxtCaption.setVisibility(mShowCaption ? View.VISIBLE : View.GONE);
        // A null holder clears the caption instead of leaving the text of an earlier bind.
        tvCaption.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
        // Only a ConnectableViewState can handle the tap; any other BaseViewState, or null, yields
        // no handler.
        final viewstate.ConnectableViewState cta = mCtaListener instanceof viewstate.ConnectableViewState ? (viewstate.ConnectableViewState) mCtaListener : null;
        // The lambda captures this bind's listener, so a later setCtaListener takes effect only at
        // the next bind; without a connectable listener the click listener is removed.
        ctaWriteMessage.setOnClickListener(cta == null ? null : v -> cta.connect());
    }
}
