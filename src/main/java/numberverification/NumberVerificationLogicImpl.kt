/*
 * Each server call goes through request, which hands back LiveData at once and fills it from
 * [networkIO]. A success callback then writes preferences before success is posted. verifyNumber
 * writes the token, number and country and sets the flag to "N". verifyOtp then sets it to "Y", so
 * isMobileVerified reads true only after a PIN check that follows the last submitted number. The
 * getters and isSameMobile read these same keys.
 */
package numberverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.data.retrofitwrapper.ErrorModel
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.number_verification.NumberVerificationViewState
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.util.concurrent.Executor

/**
 * Verifies the member's mobile number against the backend: the number is submitted (the server
 * sends a PIN and answers with the token that names this verification), the PIN can be sent
 * again, and the typed PIN is checked. Requests run on [networkIO]; each returns LiveData that
 * starts at loading and ends at success, or at unsuccessful with the server's error model, or at
 * error when the server can't be reached. The number, token and verified flag are kept in
 * [preferenceUtil].
 */
class NumberVerificationLogicImpl(
    retrofit: Retrofit,
    private val prefs: IPreferenceHelper,
    private val preferenceUtil: PreferenceUtil,
    private val networkIO: Executor,
) : NumberVerificationLogic {

    /**
     * The paths begin with "/", so Retrofit resolves them from the base URL's host root.
     */
    private val service = retrofit.create(Service::class.java)

    /**
     * Maps the data unchanged and stores nothing.
     */
    override fun getOverview(body: Map<String, String>): LiveData<Resource<ROGOverviewModel>> =
        request({ service.overview(prefs.getMemberLogin(), body) }) { it }

    override fun verifyNumber(requestDataModel: RequestDataModel): LiveData<Resource<Boolean>> =
        request({ service.submitNumber(prefs.getMemberLogin(), requestDataModel) }) {
            setAbcToken(it.abcToken)
            setMobileNumber(requestDataModel.mobileNumber)
            setMobileCountry(requestDataModel.mobileCountry)
            // A number that was verified before reads as unverified until verifyOtp succeeds.
            setMobileVerified(NOT_VERIFIED)
            true
        }

    /**
     * Stores nothing; the token from verifyNumber stays.
     */
    override fun sendOtp(requestDataModel: RequestDataModel): LiveData<Resource<Boolean>> =
        request({ service.resendOtp(prefs.getMemberLogin(), requestDataModel) }) { true }

    override fun verifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel): LiveData<Resource<Boolean>> =
        request({ service.verifyOtp(prefs.getMemberLogin(), verifyOtpRequestDataModel) }) {
            // Only a successful check sets "Y"; a failed one leaves the flag as it was.
            setMobileVerified(VERIFIED)
            true
        }

    /** Case types are the view states' positions; an unknown one gives null. */
    override fun getCaseTypeViewState(caseType: Int): LiveData<NumberVerificationViewState> =
        MutableLiveData<NumberVerificationViewState>().apply {
            value = NumberVerificationViewState.values().getOrNull(caseType)
        }

    /**
     * Gives "" when no token is stored.
     */
    override fun getAbcToken(): String = preferenceUtil.getPreference("abc") ?: ""

    /** "India (+91)" gives India and +91; text without a code is all country. */
    override fun splitCountryAndCode(combinedString: String): CountryAndCodeSeparated {
        // lastIndexOf takes the last pair of brackets. For "India (+91)", open is 6 and close is
        // 10, giving "India" and "+91".
        val open = combinedString.lastIndexOf('(')
        val close = combinedString.lastIndexOf(')')
        // Text with no "(", or with the ")" before it, such as "India +91)", is trimmed and kept
        // whole as the country, with an empty code.
        if (open < 0 || close < open) return CountryAndCodeSeparated(combinedString.trim(), "")
        return CountryAndCodeSeparated(combinedString.substring(0, open).trim(), combinedString.substring(open + 1, close).trim())
    }

    /**
     * Both are compared exactly with the stored strings. A missing stored value reads as "", so a
     * null argument never matches.
     */
    override fun isSameMobile(mobileNo: String?, countryCode: String?): Boolean =
        mobileNo == getMobileNumber() && countryCode == getMobileCountry()

    /** Drops the pending verification; the number stays. */
    override fun reset() {
        // The number, country and verified flag are left untouched.
        preferenceUtil.setPreference("abc", null)
    }

    /**
     * Nothing in this class writes "enc" or "reg_logger"; it only reads them.
     */
    override fun getEnc(): String = preferenceUtil.getPreference("enc") ?: ""

    override fun getMobileCountry(): String = preferenceUtil.getPreference("mobile_country") ?: ""

    override fun getMobileNumber(): String = preferenceUtil.getPreference("mobile_number") ?: ""

    /**
     * Any stored value other than "Y", or none at all, reads as not verified.
     */
    override fun isMobileVerified(): Boolean = preferenceUtil.getPreference("is_mobile_varified") == VERIFIED

    override fun getRegLogger(): String = preferenceUtil.getPreference("reg_logger") ?: ""

    /**
     * Nothing in this class reads "mobile_std_code" or "logger_mobile" back.
     */
    override fun setMobileStdCode(mobileStdCode: String) = preferenceUtil.setPreference("mobile_std_code", mobileStdCode)

    override fun setAbcToken(abcToken: String) = preferenceUtil.setPreference("abc", abcToken)

    override fun setLoggerMobile(loggerMobile: String) = preferenceUtil.setPreference("logger_mobile", loggerMobile)

    override fun setMobileCountry(mobileCountry: String) = preferenceUtil.setPreference("mobile_country", mobileCountry)

    override fun setMobileNumber(mobileNumber: String) = preferenceUtil.setPreference("mobile_number", mobileNumber)

    override fun setMobileVerified(verifiedText: String) = preferenceUtil.setPreference("is_mobile_varified", verifiedText)

    private fun <T, R> request(call: () -> Call<GenericData<T>>, onSuccess: (T) -> R): LiveData<Resource<R>> {
        // Starting at loading means observers see loading before the request even runs.
        val result = MutableLiveData<Resource<R>>(Resource.loading(null))
        networkIO.execute {
            val response = try {
                // The call lambda also runs here, so the member login is read on the executor
                // thread.
                call().execute()
            } catch (e: Exception) {
                result.postValue(Resource.error(e.message, null))
                // Leaves without a response, so error is the last value posted.
                return@execute
            }
            val body = response.body()
            // A 2xx response with no body falls to the unsuccessful branch below.
            if (response.isSuccessful && body != null) {
                result.postValue(Resource.success(onSuccess(body.data)))
            } else {
                // Reads the error body as {"error": ...}. An empty or unparsable body gives a null
                // error model rather than throwing.
                val error = runCatching {
                    gson.fromJson(response.errorBody()?.string(), ErrorAnswer::class.java)?.error
                }.getOrNull()
                result.postValue(Resource.unsuccessful(error, null))
            }
        }
        return result
    }

    /**
     * Only the "error" field is read from a failed answer.
     */
    private class ErrorAnswer(@SerializedName("error") val error: ErrorModel?)

    /**
     * Its "abc" field is the token that verifyNumber stores.
     */
    class NumberAnswer(@SerializedName("abc") val abcToken: String)

    /**
     * encoded = true puts the member login into the path as given, without URL-encoding.
     */
    private interface Service {
        @POST("/api/number-verification/{memberlogin}/number")
        fun submitNumber(@Path("memberlogin", encoded = true) memberLogin: String, @Body body: RequestDataModel): Call<GenericData<NumberAnswer>>

        @POST("/api/number-verification/{memberlogin}/otp")
        fun resendOtp(@Path("memberlogin", encoded = true) memberLogin: String, @Body body: RequestDataModel): Call<GenericData<Any>>

        @POST("/api/number-verification/{memberlogin}/otp/verify")
        fun verifyOtp(@Path("memberlogin", encoded = true) memberLogin: String, @Body body: VerifyOtpRequestDataModel): Call<GenericData<Any>>

        @GET("/api/rog/{memberlogin}/overview")
        fun overview(@Path("memberlogin", encoded = true) memberLogin: String, @QueryMap query: Map<String, String>): Call<GenericData<ROGOverviewModel>>
    }

    private companion object {
        /**
         * Kept under "is_mobile_varified" and compared by isMobileVerified.
         */
        const val VERIFIED = "Y"
        const val NOT_VERIFIED = "N"
        /**
         * One Gson instance is shared by all requests; Gson instances are thread-safe.
         */
        val gson = Gson()
    }
}
