package relationship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.relationship.RelationshipRepository
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.DELETED_BY
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipData
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.NetworkResult
import result.networkCall
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in member's relationships with other profiles: fetched from and changed on the
 * relationship server (/api/relationship/{memberlogin}), kept in memory as one LiveData per
 * profile. An action's callback gets the new status on success, or the server's error.
 */
class DefaultRelationshipRepository(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
    private val scope: CoroutineScope,
) : RelationshipRepository {

    private val service = retrofit.create(Service::class.java)
    private val relationships = ConcurrentHashMap<String, MutableLiveData<RelationshipData>>()
    @Volatile private var premium = false

    override suspend fun fetchStatus(memberId: String): RelationshipStatus =
        fetchRelationships(listOf(memberId)).first().relationshipStatus

    /** Profiles the server can't be asked about keep their last known data. */
    override suspend fun fetchRelationships(members: List<String>): List<RelationshipData> {
        if (members.isEmpty()) return emptyList()
        val result = networkCall {
            service.fetch(getMemberId(), members.joinToString(","), soaHeaderBundle.get())
        }
        if (result !is NetworkResult.Success) return members.map { current(it) }
        premium = result.data.premium
        return result.data.relationships.map { it.toData().also { data -> live(data.profileId).postValue(data) } }
    }

    override fun getData(memberId: String): LiveData<RelationshipData> = live(memberId)

    override fun getMemberId(): String = appPreferenceHelper.memberLogin

    /** As the relationship server last reported it; false until the first fetch. */
    override fun isCurrentMemberPremium(): Boolean = premium

    override fun saveStatus(memberId: String, status: RelationshipStatus) {
        live(memberId).postValue(current(memberId).copy(relationshipStatus = status, actualContactStatus = status))
    }

    override fun updateStatus(memberId: String, previousStatus: RelationshipStatus, newStatus: RelationshipStatus) {
        if (previousStatus != newStatus) saveStatus(memberId, newStatus)
    }

    override fun updateExpiringState(memberId: String, state: RelationshipActions.EnumExpiringStates) {
        live(memberId).postValue(current(memberId).copy(expiryStatus = state.name))
    }

    override fun performAction(
        action: ACTIONS,
        memberId: String,
        key: MetaKey,
        callback: ((Resource<ActionResponse>) -> Unit)?,
        message: RelationshipRepository.Message,
        deletedBy: DELETED_BY?
    ) {
        scope.launch {
            val request = ActionRequest(memberId, message.content, message.default, key.eventJourney.source,
                deletedBy?.name?.lowercase())
            val result = networkCall {
                service.act(getMemberId(), action.name.lowercase(), request, soaHeaderBundle.get())
            }
            when (result) {
                is NetworkResult.Success -> {
                    val status = RelationshipStatus.valueOf(result.data.status)
                    updateStatus(memberId, current(memberId).relationshipStatus, status)
                    callback?.invoke(Resource.success(ActionResponse(memberId, action, status = status)))
                }
                is NetworkResult.Error -> callback?.invoke(errorOf(result))
            }
        }
    }

    /** A refusal that the server explains is UNSUCCESSFUL with its error; anything else ERROR. */
    private fun errorOf(result: NetworkResult.Error): Resource<ActionResponse> {
        val body = (result.cause as? HttpException)?.response()?.errorBody()?.string()
        val error = body?.let { runCatching { Gson().fromJson(it, Resource.Error::class.java) }.getOrNull() }
        return Resource<ActionResponse>(if (error?.message != null) Status.UNSUCCESSFUL else Status.ERROR, null,
            error?.message ?: result.error.reason).also { it.errorModel = error }
    }

    private fun live(memberId: String) =
        relationships.getOrPut(memberId) { MutableLiveData(RelationshipData(profileId = memberId)) }

    private fun current(memberId: String): RelationshipData = live(memberId).value ?: RelationshipData(profileId = memberId)

    private class ActionRequest(
        @SerializedName("profile_id") val profileId: String,
        val message: String,
        @SerializedName("default_message") val defaultMessage: Boolean,
        @SerializedName("event_journey") val eventJourney: String?,
        @SerializedName("deleted_by") val deletedBy: String?,
    )

    private class ActionAnswer(@SerializedName("profile_id") val profileId: String, val status: String)

    private class Relationships(val premium: Boolean, val relationships: List<Relationship>)

    private class Relationship(
        @SerializedName("profile_id") val profileId: String,
        val status: String,
        @SerializedName("can_cancel") val canCancel: Boolean,
        @SerializedName("can_remind") val canRemind: Boolean,
        @SerializedName("can_communicate") val canCommunicate: Boolean,
        @SerializedName("blocked_timestamp") val blockedTimestamp: Long?,
    ) {
        fun toData() = RelationshipStatus.valueOf(status).let {
            RelationshipData(relationshipStatus = it, actualContactStatus = it, canCancel = canCancel,
                canRemind = canRemind, canCommunicate = canCommunicate, blockedTimestamp = blockedTimestamp,
                profileId = profileId)
        }
    }

    private interface Service {
        @GET("/api/relationship/{memberlogin}")
        suspend fun fetch(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @Query("profile_ids") profileIds: String,
            @HeaderMap headers: Map<String, String>,
        ): Relationships

        @POST("/api/relationship/{memberlogin}/{action}")
        suspend fun act(
            @Path("memberlogin", encoded = true) memberLogin: String,
            @Path("action") action: String,
            @Body request: ActionRequest,
            @HeaderMap headers: Map<String, String>,
        ): ActionAnswer
    }
}
