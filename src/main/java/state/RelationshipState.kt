package state

import com.zalvara.android.model.relationship.RelationshipData

/** A profile's relationship with the signed-in member, as the view last received it. */
data class RelationshipState(val memberId: String, val data: RelationshipData)
