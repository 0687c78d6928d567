package account

import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface AccountComponent {
    fun inject(target: ResetPswdActivity)
}
