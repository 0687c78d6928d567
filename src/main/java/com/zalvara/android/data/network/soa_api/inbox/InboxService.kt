package com.zalvara.android.data.network.soa_api.inbox

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The inbox endpoints: a member's invitation lists and the actions on one invitation. */
interface InboxService {
    /** type: received, sent, expiring or expired. */
    @GET("api/inbox/{memberlogin}/invitations")
    suspend fun invitations(@Path("memberlogin") memberLogin: String, @Query("type") type: String): InvitationList

    /** action: accept, decline or remind. */
    @POST("api/inbox/{memberlogin}/invitations/{profileid}/{action}")
    suspend fun act(
        @Path("memberlogin") memberLogin: String,
        @Path("profileid") profileId: String,
        @Path("action") action: String
    ): InvitationResult
}

/** One invitation between the member and a profile, as the backend reports it. */
data class Invitation(
    @SerializedName("profileid") val profileId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("expiring_state") val expiringState: String = "not_expiring",
    @SerializedName("days_remaining") val daysRemaining: Int = 0,
    @SerializedName("reminders") val reminders: Int = 0
)

data class InvitationList(@SerializedName("data") val data: List<Invitation> = emptyList())

data class InvitationResult(@SerializedName("data") val data: Invitation? = null)
