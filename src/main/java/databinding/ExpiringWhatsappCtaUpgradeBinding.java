/*
 * Holds the nine views of the inbox_expiring_whatsapp_cta_upgrade layout, upgrade button included,
 * for a data binding that has no variables. The constructor looks the views up and tags the root
 * with this binding. inflate obtains the instance through ViewDataBinding.inflateInternal with the
 * default DataBindingComponent.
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

/** Binding for inbox_expiring_whatsapp_cta_upgrade: the free card with an upgrade button. */
public class ExpiringWhatsappCtaUpgradeBinding extends SimpleBinding {
    public final LinearLayout ctaWhatsapp;
    public final TextView tvWhatsapp;
    public final LinearLayout ctaWriteMessage;
    public final TextView tvMessage;
    public final LinearLayout ctaCallConsultant;
    public final TextView tvCallConsultant;
    public final TextView expiryText;
    public final LinearLayout layoutMemberContactedTxtCaption;
    public final Button btnUpgrade;

    public ExpiringWhatsappCtaUpgradeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ctaWhatsapp = root.findViewById(R.id.cta_whatsapp);
        this.tvWhatsapp = root.findViewById(R.id.tv_whatsapp);
        this.ctaWriteMessage = root.findViewById(R.id.cta_write_message);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.ctaCallConsultant = root.findViewById(R.id.cta_call_consultant);
        this.tvCallConsultant = root.findViewById(R.id.tv_call_consultant);
        this.expiryText = root.findViewById(R.id.expiry_text);
        this.layoutMemberContactedTxtCaption = root.findViewById(R.id.layout_member_contacted_txt_caption);
        // findViewById returns null when the layout has no btn_upgrade id, so the field is
        // non-null only for a layout that defines it.
        this.btnUpgrade = root.findViewById(R.id.btn_upgrade);
        root.setTag(null);
        setRootTag(root);
    }

    public static ExpiringWhatsappCtaUpgradeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ExpiringWhatsappCtaUpgradeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_expiring_whatsapp_cta_upgrade, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind() sets nothing, so this class attaches no click listener to the upgrade button or to
     * any CTA row; such behavior comes through the public view fields.
     */
    @Override
    protected void bind() {
    }
}
