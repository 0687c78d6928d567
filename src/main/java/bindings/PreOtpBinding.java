/*
 * Gives typed access to the pre-OTP screen's views: the email-or-phone input layout and field, two
 * font-sample text views, the circular send-OTP button, a loading bar, a sent icon, and the
 * sign-up prompt and button. It keeps no state and binds no data, so the owning screen sets these
 * fields itself. It has no inflate factory, so it is built from an already inflated root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.assameseshaadi.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for activity_pre_otp_email_or_phone: the email or mobile field, send-OTP button and sign-up prompt. */
public class PreOtpBinding extends SimpleBinding {
    public final LinearLayout rootContainer;
    public final ScrollView svRoot;
    public final LinearLayout layoutContent;
    public final TextInputLayout tilEmailOrPhone;
    public final TextInputEditText edEmailOrPhone;
    public final TextView tvHintFont;
    public final TextView tvTextFont;
    public final CircularProgressButton btnSendOtp;
    public final ProgressBar progressLoading;
    public final ImageView ivOtpSent;
    public final TextView tvSignUpPrompt;
    public final Button btnSignUp;

    public PreOtpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself serves as the container, so root must be a LinearLayout or this cast
        // throws ClassCastException. Every other view is found under it by id and is null if that
        // id is absent.
        rootContainer = (LinearLayout) root;
        svRoot = root.findViewById(R.id.sv_root);
        layoutContent = root.findViewById(R.id.layout_content);
        tilEmailOrPhone = root.findViewById(R.id.til_email_or_phone);
        edEmailOrPhone = root.findViewById(R.id.ed_email_or_phone);
        tvHintFont = root.findViewById(R.id.tv_hint_font);
        tvTextFont = root.findViewById(R.id.tv_text_font);
        btnSendOtp = root.findViewById(R.id.btn_send_otp);
        progressLoading = root.findViewById(R.id.progress_loading);
        ivOtpSent = root.findViewById(R.id.iv_otp_sent);
        tvSignUpPrompt = root.findViewById(R.id.tv_sign_up_prompt);
        btnSignUp = root.findViewById(R.id.btn_sign_up);
        root.setTag(null);
        setRootTag(root);
    }
}
