package com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network

import com.zalvara.android.feature.digital_id_verification.data.init_aadhaar_verification.repository.network.model.InitAadharVerificationNetworkModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's digital ID verification service. */
interface DigitalIdApi {
    /** Starts the vendor's Aadhaar check (body: id_type, number, name); 409 when already verified. */
    @POST("api/digital-id/{memberlogin}/aadhaar")
    suspend fun initAadhaar(@Path("memberlogin") memberLogin: String, @Body body: Map<String, String>): InitAadharVerificationNetworkModel
}
