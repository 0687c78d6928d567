package wx

import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing

/** The host of registration page 2: told when a step is picked and when the registration is done. */
interface Reg2ResultListener {
    fun onLandingSelected(landing: Landing)

    /**
     * The server's answer to the submitted registration: its state ([status] green, orange or red),
     * the page it sends the member to next, the registration's logger and the new member's login.
     */
    fun onRegistrationResult(
        isROG: String,
        nextPage: String,
        status: String,
        regLogger: String,
        memberlogin: String,
        showFamilyDetail: Boolean
    )
}
