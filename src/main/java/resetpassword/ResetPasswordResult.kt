package resetpassword

import com.zalvara.android.data.network.forget_password.ResetPasswordResponse

/** What a reset request went through: loading on and off, then its error or its answer. */
sealed class ResetPasswordResult {
    data class Loading(val isLoading: Boolean) : ResetPasswordResult()
    data class Error(val message: String?) : ResetPasswordResult()
    data class Success(val response: ResetPasswordResponse) : ResetPasswordResult()
}
