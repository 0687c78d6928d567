/*
 * Checks a forgot-password email or mobile number and asks for an OTP, publishing every step to
 * one LiveData. getGuestToken fetches the guest token ahead of time and caches it. sendOtp reuses
 * that token, or fetches one itself if none is cached. It then posts Loading(true), Loading(false)
 * and the outcome, in that order. The input checks answer InvalidEmail or InvalidMobile, whose
 * flag is true when the input passed.
 */
package forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import email.validation.EmailInput
import email.validation.EmailInputValidator
import email.validation.ValidationSuccess
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** Checks the email or mobile number and asks the backend, with a guest token, to send the OTP. */
class PreOtpViewModelImpl @Inject constructor(
    retrofit: Retrofit,
    private val emailValidator: EmailInputValidator,
) : ViewModel(), PreOtpViewModel {

    private val api = retrofit.create(ForgotPasswordApi::class.java)
    private val viewState = MutableLiveData<PreOtpViewState>()
    /**
     * Stays null after a failed fetch, so the next sendOtp tries to fetch it again.
     */
    private var guestToken: String? = null

    override fun getViewState(): LiveData<PreOtpViewState> = viewState

    override fun getGuestToken() {
        viewModelScope.launch {
            // HTTP and network failures leave the token null instead of throwing; other exceptions
            // are not caught here.
            guestToken = try {
                api.guestToken().get("token")?.asString
            } catch (e: HttpException) {
                null
            } catch (e: IOException) {
                null
            }
        }
    }

    /**
     * Only looks for an @, so "a@" counts as an email here; the validator does the real check.
     */
    override fun isEmail(text: String): Boolean = text.contains("@")

    override fun requestOtpForEmail(email: String) {
        // isValid is true only when the validator answers ValidationSuccess for the trimmed input.
        viewState.value = PreOtpViewState.InvalidEmail(emailValidator.validate(EmailInput(email.trim(), SOURCE)) == ValidationSuccess)
    }

    override fun requestOtpForMobile(mobile: String) {
        // 9876543210 matches, and so does +919876543210 (a country code of up to three digits,
        // then 10 digits); 98765 does not.
        viewState.value = PreOtpViewState.InvalidMobile(MOBILE.matches(mobile.trim()))
    }

    override fun sendOtp(emailOrPhone: String) {
        viewState.value = PreOtpViewState.Loading(true)
        viewModelScope.launch {
            val token = guestToken ?: try {
                api.guestToken().get("token")?.asString.also { guestToken = it }
            } catch (e: HttpException) {
                null
            } catch (e: IOException) {
                null
            }
            val outcome = try {
                val response = api.sendOtp(mapOf("username" to emailOrPhone.trim(), "guest_token" to (token ?: "")))
                // A response that parsed but has a status other than "success" still becomes the
                // generic error.
                if (response.status == "success") PreOtpViewState.OtpSent(response)
                else PreOtpViewState.Error(ErrorMessages.generic())
            } catch (e: HttpException) {
                errorState(e)
            } catch (e: IOException) {
                PreOtpViewState.Error(ErrorMessages.generic())
            }
            // Loading(false) goes out before the outcome, so the screen hides its loader and then
            // handles the result.
            viewState.value = PreOtpViewState.Loading(false)
            viewState.value = outcome
        }
    }

    /** A coded error (an account not found) becomes ErrorWithCode, any other its message. */
    private fun errorState(e: HttpException): PreOtpViewState =
        try {
            // Malformed JSON, or a body that is not an object, throws a RuntimeException that the
            // catch below turns into the generic error.
            val body = e.response()?.errorBody()?.string()?.let { JsonParser.parseString(it).asJsonObject }
            val message = body?.get("message")?.asString ?: ErrorMessages.generic()
            val code = body?.get("short_code")?.asString
            // {"message":"No account","short_code":"X"} gives ErrorWithCode("No account","X"); the
            // same body without short_code gives Error("No account").
            if (code != null) PreOtpViewState.ErrorWithCode(message, code) else PreOtpViewState.Error(message)
        } catch (_: RuntimeException) {
            PreOtpViewState.Error(ErrorMessages.generic())
        }

    companion object {
        /** The source that the email checks are tracked under. */
        const val SOURCE = "forgot_password"
        /** A mobile number of 10 digits, with an optional + and country code before it. */
        private val MOBILE = Regex("^\\+?[0-9]{0,3}[0-9]{10}$")
    }
}
