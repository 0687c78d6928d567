package rm0

import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing

/** What registration page 2's host asks of its view model. */
sealed class RegistrationPage2Action {
    class Init : RegistrationPage2Action()
    data class NavigateTo(val landing: Landing) : RegistrationPage2Action()
    /** A step of the step bar was tapped. */
    object LandingSelected : RegistrationPage2Action()
    object BackPressed : RegistrationPage2Action()
    object DialogShown : RegistrationPage2Action()
    object DialogDismissed : RegistrationPage2Action()
    /** The member confirmed leaving registration. */
    object CancelConfirmed : RegistrationPage2Action()
}

/** One-off happenings on registration page 2. */
sealed class RegistrationPage2Event {
    /** Back on the first step: ask whether to leave registration. */
    object ShowCancelDialog : RegistrationPage2Event()
}

sealed class RegistrationPage2State {
    object Loading : RegistrationPage2State()
    /** The sub-page to show. */
    data class Landed(val landing: Landing) : RegistrationPage2State()
}
