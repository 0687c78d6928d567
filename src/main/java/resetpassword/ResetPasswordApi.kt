package resetpassword

import com.zalvara.android.data.network.forget_password.ResetPasswordResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's password reset: the OTP that the forgot-password step sent and the new password. */
interface ResetPasswordApi {
    /** Body: otp, password. 400 with a message when the OTP is unknown or used. */
    @POST("api/forgot-password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>): ResetPasswordResponse
}
