package relationship

import com.zalvara.android.model.relationship.RelationshipStatus
import viewstate.AcceptState
import viewstate.AccessViewState
import viewstate.AccessViewState2
import viewstate.AcceptedMemberViewState
import viewstate.BlockedMemberViewState
import viewstate.CancelledInvitationViewState
import viewstate.CancelledViewState
import viewstate.CtaCallback
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.DeclinedInvitationViewState
import viewstate.HiddenMemberState
import viewstate.InvitationSentState
import viewstate.ProfileBlockedViewState

/**
 * The relationship buttons' state for a contact status (a RelationshipStatus name, in any case);
 * an unknown status counts as not contacted.
 */
fun ctaViewStateFor(profileId: String, contactStatus: String, callback: CtaCallback): CtaViewState {
    val status = RelationshipStatus.values().firstOrNull { it.name.equals(contactStatus, ignoreCase = true) }
        ?: RelationshipStatus.NOT_CONTACTED
    return when (status) {
        RelationshipStatus.NOT_CONTACTED, RelationshipStatus.MEMBER_FILTERED, RelationshipStatus.PROFILE_FILTERED ->
            AccessViewState(profileId, callback)
        RelationshipStatus.MEMBER_CONTACTED, RelationshipStatus.MEMBER_CONTACTED_TODAY -> CurrentMemberState(profileId, callback)
        RelationshipStatus.MEMBER_FILTERED_CONTACTED -> CurrentMemberState(profileId, callback, isFilteredOut = true)
        RelationshipStatus.MEMBER_REMINDER_SENT -> InvitationSentState(profileId, callback)
        RelationshipStatus.MEMBER_CANCELLED -> CancelledInvitationViewState(profileId, callback)
        RelationshipStatus.MEMBER_ACCEPTED -> AcceptedMemberViewState(profileId, callback)
        RelationshipStatus.MEMBER_DECLINED -> DeclinedInvitationDetailViewState(profileId, callback)
        RelationshipStatus.MEMBER_BLOCKED -> BlockedMemberViewState(profileId, callback)
        RelationshipStatus.PROFILE_CONTACTED, RelationshipStatus.PROFILE_FILTERED_CONTACTED -> AcceptState(profileId, callback)
        RelationshipStatus.PROFILE_ACCEPTED -> AccessViewState2(profileId, callback)
        RelationshipStatus.PROFILE_DECLINED -> DeclinedInvitationViewState(profileId, callback)
        RelationshipStatus.PROFILE_CANCELLED -> CancelledViewState(profileId, callback)
        RelationshipStatus.PROFILE_BLOCKED -> ProfileBlockedViewState(profileId, callback)
        RelationshipStatus.PROFILE_HIDDEN -> HiddenMemberState(profileId, callback)
    }
}
