package registration

import com.zalvara.android.feature.registration.presentation.registration_page2_1.activity.RegistrationPage2Activity
import com.zalvara.android.feature.registration.presentation.registration_page1_1.fragment.RegistrationPage1_1Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment.RegistrationPage2_1Fragment
import com.zalvara.android.feature.registration.presentation.registration_page2_3.fragment.RegistrationPage2_3Fragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface RegistrationComponent {
    fun injectP2_1Fragment(fragment: RegistrationPage2_1Fragment)
    fun injectRegistrationPage2Activity(activity: RegistrationPage2Activity)
    fun injectRegistrationPage1_1Fragment(fragment: RegistrationPage1_1Fragment)
    fun injectRegistrationPage2_3Fragment(fragment: RegistrationPage2_3Fragment)
}
