/*
 * Declares the data source for member relationships. Suspend calls fetch the status of one member
 * or data for a list of members, and getData exposes one member's data as LiveData. The remaining
 * calls read the current member's id and premium flag, or write status, expiring state and
 * actions.
 */
package app.relationship

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.DELETED_BY
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipData
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

interface RelationshipRepository {

    suspend fun fetchStatus(memberId: String): RelationshipStatus
    suspend fun fetchRelationships(members: List<String>): List<RelationshipData>

    fun getData(memberId: String): LiveData<RelationshipData>

    fun getMemberId(): String
    fun isCurrentMemberPremium(): Boolean

    fun saveStatus(memberId: String, status: RelationshipStatus)

    /**
     * Takes both the previous and the new status, so implementations receive the transition and
     * not only the target value.
     */
    fun updateStatus(
        memberId: String,
        previousStatus: RelationshipStatus,
        newStatus: RelationshipStatus,
    )

    fun updateExpiringState(memberId: String, state: RelationshipActions.EnumExpiringStates)


    /**
     * Only action, memberId and key are required; without a callback the caller gets no result.
     */
    fun performAction(
        action: ACTIONS,
        memberId: String,
        key: MetaKey,
        callback: ((Resource<ActionResponse>) -> Unit)? = null,
        message: Message = Message(),
        deletedBy: DELETED_BY? = null
    )
    /**
     * The default instance has empty content, default false and draftLayer null, and performAction
     * uses it when no message is given.
     */
    data class Message(
        val content: String = "",
        val default: Boolean = false,
        val draftLayer: Boolean? = null,
    )

}
