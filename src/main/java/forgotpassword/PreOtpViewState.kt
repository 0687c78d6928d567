package forgotpassword

import com.zalvara.android.data.network.forget_password.SendOtpResponseWithData

/** What the forgot-password screen shows: the input's check, the request's loading and its outcome. */
sealed class PreOtpViewState {
    data class Loading(val isLoading: Boolean) : PreOtpViewState()
    data class Error(val message: String?) : PreOtpViewState()
    /** An error that the backend coded; the screen offers sign-up with it. */
    data class ErrorWithCode(val message: String?, val shortCode: String?) : PreOtpViewState()
    data class OtpSent(val response: SendOtpResponseWithData) : PreOtpViewState()
    data class InvalidMobile(val isValid: Boolean) : PreOtpViewState()
    data class InvalidEmail(val isValid: Boolean) : PreOtpViewState()
}
