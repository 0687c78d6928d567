package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of call_consultant_cta: message, WhatsApp and call-consultant buttons with labels. */
public class CallConsultantCtaBinding extends CtaBinding {
    private final Button ctaWriteMessage;
    private final Button ctaWhatsapp;
    private final Button ctaCallConsultant;
    private final TextView tvMessage;
    private final TextView tvWhatsapp;
    private final TextView tvCallConsultant;

    public CallConsultantCtaBinding(View root) {
        super(root);
        ctaWriteMessage = root.requireViewById(R.id.cta_write_message);
        ctaWhatsapp = root.requireViewById(R.id.cta_whatsapp);
        ctaCallConsultant = root.requireViewById(R.id.cta_call_consultant);
        tvMessage = root.requireViewById(R.id.tv_message);
        tvWhatsapp = root.requireViewById(R.id.tv_whatsapp);
        tvCallConsultant = root.requireViewById(R.id.tv_call_consultant);
    }

    public Button getCtaWriteMessage() { return ctaWriteMessage; }
    public Button getCtaWhatsapp() { return ctaWhatsapp; }
    public Button getCtaCallConsultant() { return ctaCallConsultant; }
    public TextView getTvMessage() { return tvMessage; }
    public TextView getTvWhatsapp() { return tvWhatsapp; }
    public TextView getTvCallConsultant() { return tvCallConsultant; }

    public static CallConsultantCtaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CallConsultantCtaBinding(CtaBindingKt.inflateCta(inflater, R.layout.call_consultant_cta, parent, attachToParent));
    }
}
