/*
 * Applies automatic connects locally. It loads the profiles stored as bulk interest and fetches
 * their relationships. Each relationship whose status the auto-connect machine accepts moves to
 * the status that the state machine gives for the chosen action.
 */
package listing

import app.relationship.RelationshipRepository
import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import profile.detail.ProfileRepository

class LocalBulkConnectsUsecase(
    private val autoConnectMachine: RelationshipAutoConnectMachine,
    private val relationshipStateMachine: RelationshipStateMachine,
    private val profileRepo: ProfileRepository,
    private val relationshipRepo: RelationshipRepository
) {

    // Moves every bulk-interest profile that can be auto-connected to its next relationship status
    suspend fun applyConnects() {
        val connects = profileRepo.getProfiles(ProfileTypeConstants.bulk_interest)
        val relationships = relationshipRepo.fetchRelationships(connects)
        relationships.forEach { relationship ->
            if (autoConnectMachine.canConnect(relationship.relationshipStatus)) {
                val action = autoConnectMachine.getAction(relationship.relationshipStatus)
                // The new status is derived from both the action and the current status, not from
                // the action alone.
                val newState = relationshipStateMachine.queryForAction(
                    action, relationship.relationshipStatus
                )
                // Statuses are saved one relationship at a time in order. A failure stops the
                // loop, and statuses saved before it are not undone here.
                relationshipRepo.saveStatus(
                    relationship.profileId,
                    newState
                )
            }
        }
    }
}
