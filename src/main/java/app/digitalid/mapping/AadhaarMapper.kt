/*
 * Maps an InitAadharVerificationNetworkModel to InitAadhaarVerification by passing its id and url,
 * in that order, to the constructor.
 */
@file:JvmName("AadhaarMapper")

package app.digitalid.mapping

import app.aadhaar.verification.InitAadhaarVerification
import com.zalvara.android.feature.digital_id_verification.data.init_aadhaar_verification.repository.network.model.InitAadharVerificationNetworkModel

fun InitAadharVerificationNetworkModel.toAadhaarVerificationData(): InitAadhaarVerification {
    return InitAadhaarVerification(
        id,
        url
    )
}
