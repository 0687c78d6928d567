package resetpassword

import androidx.lifecycle.LiveData

/** The reset-password screen's checks and its request. */
interface ResetPasswordViewModel {
    /** The request's loading, error and success, in order. */
    val resetResult: LiveData<ResetPasswordResult>?

    /** A password of 6 to 20 characters without spaces. */
    fun isValidPassword(password: String): Boolean

    fun passwordsMatch(password: String, confirmPassword: String): Boolean

    /** Sets [password] as the member's password, proven by the forgot-password [otp]. */
    fun resetPassword(otp: String, password: String)
}
