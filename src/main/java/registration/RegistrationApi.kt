package registration

import com.zalvara.android.data.network.models.ROGOverviewModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import reg2x1.Reg2x1Page
import retrofit2.http.POST

/** Registration's last step: submits the registration and answers with the stop-page overview. */
interface RegistrationApi {
    @FormUrlEncoded
    @POST("/api/registration/rog-overview")
    fun rogOverview(@FieldMap params: Map<String, String>): Call<ROGOverviewModel>

    /** Registration page 2.1's fields with their labels, options and first visibility. */
    @GET("/api/registration/page2-1")
    fun page2x1(): Call<Reg2x1Page>

    /** Saves page 2.1's answers (field name to option key; several keys joined by commas). */
    @FormUrlEncoded
    @POST("/api/registration/page2-1")
    fun savePage2x1(@FieldMap params: Map<String, String>): Call<Void>
}
