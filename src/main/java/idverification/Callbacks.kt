package idverification

import com.zalvara.android.feature.digital_id_verification.IdOption

/** The host of the ID details form. */
interface AddIdDetailsCallback {
    val source: String
    var selectedIdOption: IdOption
    fun updateSelectedIdOption(idOption: IdOption)
    fun showVerificationSuccess()
    fun openAadhaarVerification(url: String, name: String, number: String, callbackUrl: String, cancelUrl: String)
    fun finishAlreadyVerified()
    fun goBack()
}

/** The host of the success screen. */
interface IdVerificationSuccessCallback {
    fun finishWithSuccess()
}

/** The host of the vendor's Aadhaar page. */
interface AadhaarVerificationCallback {
    fun showVerificationSuccess()
    fun closeAadhaarVerification()
}

object DigitalIdDefault {
    val ID_OPTION = IdOption.AADHAAR
}
