package addiddetails

import com.zalvara.android.feature.digital_id_verification.IdOption

sealed interface AddIdDetailsState

/** The form's fields with their errors (null when the field is fine). */
sealed class FieldState : AddIdDetailsState {
    abstract val numberError: String?
}

/** The ID number and the name as on the ID. */
data class DualFieldState(override val numberError: String? = null, val nameError: String? = null) : FieldState()

sealed class ButtonState : AddIdDetailsState {
    abstract val isEnabled: Boolean
}

data class IdleButtonState(override val isEnabled: Boolean) : ButtonState()

/** The details are being sent; the button takes no second tap. */
object LoadingButtonState : ButtonState() {
    override val isEnabled = false
}

sealed interface AddIdDetailsEvent
data class MessageEvent(val message: String) : AddIdDetailsEvent
data class ErrorEvent(val message: String) : AddIdDetailsEvent
object ResetFormEvent : AddIdDetailsEvent
object AlreadyVerifiedEvent : AddIdDetailsEvent
object GoBackEvent : AddIdDetailsEvent
data class OpenAadhaarEvent(val url: String, val name: String, val number: String, val callbackUrl: String, val cancelUrl: String) : AddIdDetailsEvent

sealed class AddIdDetailsIntent {
    data class Init(val idOption: IdOption, val source: String) : AddIdDetailsIntent()
    data class Submit(val idOption: IdOption, val number: String, val name: String) : AddIdDetailsIntent()
    data class IdOptionChanged(val idOption: IdOption, val source: String) : AddIdDetailsIntent()
    object ChangeIdClicked : AddIdDetailsIntent()
    object InfoClicked : AddIdDetailsIntent()
    object HelpClicked : AddIdDetailsIntent()
}
