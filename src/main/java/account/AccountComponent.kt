package account

import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface AccountComponent {
    fun inject(target: ResetPswdActivity)
    fun inject(target: ForgotPasswordPreOtpActivity)
}
