package registration

import com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity
import com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment.RegistrationPage2_1Fragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RegistrationComponent {
    fun injectP2_1Fragment(fragment: RegistrationPage2_1Fragment)
    fun injectRegistrationPage2Activity(activity: RegistrationPage2Activity)
}
