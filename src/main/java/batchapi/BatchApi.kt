/*
 * Sends one POST for a member that carries a map of keyed sub-requests, and turns the reply into a
 * Resource of FilteredProfileBatch, whose two fields are read from the reply keys profileData and
 * isFilteredOutData.
 */
package batchapi

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.chat.RealTimeChatIsMemberFilteredOut
import profileapi.ProfileDetailApi
import profileapi.toResource
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import javax.inject.Inject

/** The batch endpoint: several keyed sub-requests in one call, answered under the same keys. Calls block. */
class BatchApi @Inject constructor(retrofit: Retrofit) {
    /**
     * Built once per BatchApi from the annotated Service interface below and reused for every
     * call.
     */
    private val service = retrofit.create(Service::class.java)

    /** The answers to "profileData" and "isFilteredOutData". */
    class FilteredProfileBatch(
        @SerializedName("profileData") val profileData: ProfileDetailApi.ProfilesById? = null,
        @SerializedName("isFilteredOutData") val isFilteredOutData: RealTimeChatIsMemberFilteredOut = RealTimeChatIsMemberFilteredOut()
    )

    /**
     * The answer is only as full as the payload asks: FilteredProfileBatch reads just the two keys
     * above, so the payload must request them under those names.
     */
    fun fetchFilteredProfileById(memberLogin: String, payload: Map<String, Any>): Resource<FilteredProfileBatch> =
        service.batch(memberLogin, payload).toResource()

    private interface Service {
        // {member} is filled with the memberLogin given to fetchFilteredProfileById.
        @POST("/api/batch/{member}")
        fun batch(@Path("member") member: String, @Body payload: Map<String, @JvmSuppressWildcards Any>): Call<GenericData<FilteredProfileBatch>>
    }
}
