package forgotpassword

import androidx.lifecycle.LiveData

/** The forgot-password screen's checks and requests. */
interface PreOtpViewModel {
    fun getViewState(): LiveData<PreOtpViewState>?

    /** Fetches the guest token that the OTP request carries. */
    fun getGuestToken()

    fun isEmail(text: String): Boolean

    /** Checks the email and answers InvalidEmail with the result. */
    fun requestOtpForEmail(email: String)

    /** Checks the mobile number and answers InvalidMobile with the result. */
    fun requestOtpForMobile(mobile: String)

    /** Asks the backend to send an OTP to the account of [emailOrPhone]. */
    fun sendOtp(emailOrPhone: String)
}
