package verification

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface VerificationComponent {
    fun inject(target: com.zalvara.android.ui.number_verification.NewNumberVerificationActivity)
}
