/*
 * Checks new passwords locally and sends the reset request from viewModelScope, posting each stage
 * to resetResult. resetPassword first posts Loading(true), then after the call Loading(false),
 * then Success or Error, so observers see the spinner stop just before the outcome. A server error
 * yields the message field of its JSON body when one is present, and the generic text otherwise.
 */
package resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** Checks the new password and sends it with the OTP to the backend's reset. */
class ResetPasswordViewModelImpl @Inject constructor(retrofit: Retrofit) : ViewModel(), ResetPasswordViewModel {

    private val api = retrofit.create(ResetPasswordApi::class.java)
    private val result = MutableLiveData<ResetPasswordResult>()

    override val resetResult: LiveData<ResetPasswordResult> = result

    /**
     * For example, "abc 123" fails on its space, "secret" (6) passes and a 21-character password
     * fails.
     */
    override fun isValidPassword(password: String): Boolean =
        password.length in MIN_LENGTH..MAX_LENGTH && password.none(Char::isWhitespace)

    override fun passwordsMatch(password: String, confirmPassword: String): Boolean = password == confirmPassword

    override fun resetPassword(otp: String, password: String) {
        // Set with value, which Android only allows on the main thread, so callers must be on it.
        result.value = ResetPasswordResult.Loading(true)
        viewModelScope.launch {
            val outcome = try {
                val response = api.resetPassword(mapOf("otp" to otp, "password" to password))
                // A reply that parses but whose status is not "success" still ends as Error, with
                // its own message or the generic text.
                if (response.status == "success") ResetPasswordResult.Success(response)
                else ResetPasswordResult.Error(response.message ?: GENERIC_ERROR)
            } catch (e: HttpException) {
                ResetPasswordResult.Error(errorMessage(e))
            } catch (e: IOException) {
                ResetPasswordResult.Error(GENERIC_ERROR)
            }
            result.value = ResetPasswordResult.Loading(false)
            result.value = outcome
        }
    }

    private fun errorMessage(e: HttpException): String =
        try {
            // The error body is read once. A non-JSON body, or a message that is not a string,
            // throws a RuntimeException and falls back to the generic text.
            e.response()?.errorBody()?.string()
                ?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }
                ?: GENERIC_ERROR
        } catch (_: RuntimeException) {
            GENERIC_ERROR
        }

    companion object {
        private const val MIN_LENGTH = 6
        private const val MAX_LENGTH = 20
        private const val GENERIC_ERROR = "Something went wrong. Please try again."
    }
}
