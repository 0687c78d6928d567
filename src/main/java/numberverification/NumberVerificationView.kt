/*
 * This is the contract between the number verification screen and its model. The members fall into
 * three groups: getters and setters for the mobile number, country, STD code, token, logger and
 * verified flag; requests that post the number, a resend, an OTP send or an OTP verify; and one
 * LiveData that streams NumberVerificationState.
 */
package numberverification

import androidx.lifecycle.LiveData
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated

/** What the number verification screen asks of its model. */
interface NumberVerificationView {
    fun updateLoading(loading: Boolean)
    fun getAbcToken(): String
    fun postNumberRequest(requestDataModel: RequestDataModel)
    fun splitCountryAndCode(combinedString: String): CountryAndCodeSeparated
    fun isSameMobile(mobileNo: String?, countryCode: String?): Boolean
    fun reset()
    fun requestOtpSend()
    fun postVerifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel)
    /**
     * This is the single stream the screen observes; every request result arrives on it as one of
     * the states.
     */
    fun getMergedStateLiveData(): LiveData<NumberVerificationState>
    fun postCaseType(i: Int)
    fun setVerifiedState(verified: Boolean)
    fun getEnc(): String
    fun getMobileCountry(): String
    fun getMobileNumber(): String
    /**
     * This returns a Boolean, while setMobileVerified below takes a String.
     */
    fun getMobileVerified(): Boolean
    fun getRegLogger(): String
    fun postBody(body: Map<String, String>)
    /**
     * It takes the same RequestDataModel as postNumberRequest.
     */
    fun postResendRequest(requestDataModel: RequestDataModel)
    fun setMobileStdCode(mobileStdCode: String)
    fun setAbcToken(abcToken: String)
    fun setLoggerMobile(loggerMobile: String)
    fun setMobileCountry(mobileCountry: String)
    fun setMobileNumber(mobileNumber: String)
    /**
     * It takes text, unlike the Boolean returned by getMobileVerified.
     */
    fun setMobileVerified(verifiedText: String)
}
