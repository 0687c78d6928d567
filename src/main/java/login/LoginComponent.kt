package login

import com.zalvara.android.ui.login.NewLoginActivity

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface LoginComponent {
    fun inject(target: NewLoginActivity)
}
