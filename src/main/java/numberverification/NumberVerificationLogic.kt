/*
 * The contract for mobile number verification. Calls that reach the server return LiveData to
 * observe for the outcome. The getters and setters read and write values that last between calls,
 * such as the number, country, token and verified flag. NumberVerificationLogicImpl backs them
 * with preferences.
 */
package numberverification

import androidx.lifecycle.LiveData
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.number_verification.NumberVerificationViewState

/** The requests and stored values behind mobile number verification. */
interface NumberVerificationLogic {
    /**
     * The overview data for the member, requested with [body] as query parameters.
     */
    fun getOverview(body: Map<String, String>): LiveData<Resource<ROGOverviewModel>>
    /**
     * Submits the number. Success stores the number, country and token, and marks the number as
     * not verified.
     */
    fun verifyNumber(requestDataModel: RequestDataModel): LiveData<Resource<Boolean>>
    fun sendOtp(requestDataModel: RequestDataModel): LiveData<Resource<Boolean>>
    /**
     * Success marks the stored number as verified.
     */
    fun verifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel): LiveData<Resource<Boolean>>
    fun getCaseTypeViewState(caseType: Int): LiveData<NumberVerificationViewState>
    fun getAbcToken(): String
    /**
     * Splits text such as "India (+91)" into country and code.
     */
    fun splitCountryAndCode(combinedString: String): CountryAndCodeSeparated
    fun isSameMobile(mobileNo: String?, countryCode: String?): Boolean
    /**
     * Clears the pending verification's token only.
     */
    fun reset()
    fun getEnc(): String
    fun getMobileCountry(): String
    fun getMobileNumber(): String
    fun isMobileVerified(): Boolean
    fun getRegLogger(): String
    fun setMobileStdCode(mobileStdCode: String)
    fun setAbcToken(abcToken: String)
    fun setLoggerMobile(loggerMobile: String)
    fun setMobileCountry(mobileCountry: String)
    fun setMobileNumber(mobileNumber: String)
    /**
     * [verifiedText] is the stored flag text, not a boolean.
     */
    fun setMobileVerified(verifiedText: String)
}
