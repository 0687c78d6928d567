package registration

import com.zalvara.android.data.network.models.ROGOverviewModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Registration's last step: submits the registration and answers with the stop-page overview. */
interface RegistrationApi {
    @FormUrlEncoded
    @POST("/api/registration/rog-overview")
    fun rogOverview(@FieldMap params: Map<String, String>): Call<ROGOverviewModel>
}
