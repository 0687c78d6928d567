/*
 * Holds the views of inbox_profile_card_expiring_whatsapp_cta_premium and three variables. Each
 * setter stores its value and calls invalidateAll; bind() then reads only the CTA text holder and
 * writes its text into the caption. The caption row's visibility and the clicks of the CTA rows
 * are not set by this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_profile_card_expiring_whatsapp_cta_premium: the premium member's WhatsApp, message and view-contact CTAs. */
public class ProfileCardExpiringWhatsappCtaPremiumBinding extends SimpleBinding {
    public final LinearLayout ctaWhatsapp;
    public final TextView tvWhatsapp;
    public final LinearLayout ctaWriteMessage;
    public final TextView tvMessage;
    public final LinearLayout ctaViewContact;
    public final TextView tvViewContact;
    public final TextView expiryText;
    public final LinearLayout layoutMemberContactedTxtCaption;
    public final TextView tvCaption;
    protected viewstate.CtaTextHolder mCtaTextHolder;
    protected viewstate.BaseViewState mViewState;
    protected viewstate.ExtraState mState;

    public ProfileCardExpiringWhatsappCtaPremiumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so a field is non-null only if
        // that view exists.
        this.ctaWhatsapp = root.findViewById(R.id.cta_whatsapp);
        this.tvWhatsapp = root.findViewById(R.id.tv_whatsapp);
        this.ctaWriteMessage = root.findViewById(R.id.cta_write_message);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ctaViewContact = root.findViewById(R.id.cta_view_contact);
        this.tvViewContact = root.findViewById(R.id.tv_view_contact);
        this.expiryText = root.findViewById(R.id.expiry_text);
        this.layoutMemberContactedTxtCaption = root.findViewById(R.id.layout_member_contacted_txt_caption);
        this.tvCaption = root.findViewById(R.id.tv_caption);
        // Clears any tag from the inflated layout, then setRootTag tags the root with this binding
        // so the view can lead back to it.
        root.setTag(null);
        setRootTag(root);
    }

    public static ProfileCardExpiringWhatsappCtaPremiumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the default component maps this layout to another
        // binding class.
        return (ProfileCardExpiringWhatsappCtaPremiumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_profile_card_expiring_whatsapp_cta_premium, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Stores the holder and calls invalidateAll; the caption changes only in the next bind(), not
     * here.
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

    public void setState(viewstate.ExtraState state) {
        this.mState = state;
        invalidateAll();
    }

    public viewstate.ExtraState getState() {
        return mState;
    }

    @Override
    protected void bind() {
        // The text is read from getCtaText at each bind, so it shows the holder's text at that
        // moment; a null holder clears the caption.
        tvCaption.setText(mCtaTextHolder == null ? null : mCtaTextHolder.getCtaText());
    }
}
