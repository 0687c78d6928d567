package viewstate

import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.relationship.AccessType

/** A relationship button's state for one member. */
interface BaseViewState {
    fun memberId(): String
}

/** The text a CTA shows. */
interface CtaTextHolder {
    val ctaText: String
}

/** The card's extra flags: the access the member has to the profile. */
interface ExtraState {
    val accessType: AccessType
}

/** The profile a card's contact buttons lead to. */
interface SceneTarget {
    val targetName: String
}

/** A state whose card can show a tooltip. */
interface TooltipViewState : BaseViewState

/** A state whose button accepts the member's invitation. */
interface AcceptableViewState {
    fun accept()
}

/** A state whose button connects with, or reminds, the member. */
interface ConnectableViewState {
    fun connect()
}

/** A sent invitation's card, which can remind the member. */
interface ReminderViewState : BaseViewState, ConnectableViewState

/** The message shown once a reminder went out, if any. */
interface ReminderMessage {
    val reminderMessage: String?
}

/** How close a sent invitation is to expiring. */
interface ExpiringCardState {
    val expiringState: RelationshipActions.EnumExpiringStates
    val daysRemaining: Int
}

/** A received invitation: accept or decline it. */
class AcceptState(
    private val id: String,
    override val ctaText: String,
    private val onAccept: () -> Unit,
    private val onDecline: () -> Unit
) : BaseViewState, CtaTextHolder, AcceptableViewState {
    override fun memberId() = id
    override fun accept() = onAccept()
    fun decline() = onDecline()
}

/** A profile the member may contact, with the access they have. */
class AccessViewState(
    private val id: String,
    override val ctaText: String,
    override val accessType: AccessType
) : BaseViewState, CtaTextHolder, ExtraState {
    override fun memberId() = id
}

/** The member cancelled their invitation. */
class CancelledViewState(private val id: String) : BaseViewState {
    override fun memberId() = id
}

/** The member's invitation was cancelled; it can be sent again. */
class CancelledInvitationViewState(private val id: String, private val onConnect: () -> Unit) :
    BaseViewState, ConnectableViewState {
    override fun memberId() = id
    override fun connect() = onConnect()
}

/** The member declined the invitation. */
class DeclinedInvitationViewState(private val id: String) : BaseViewState {
    override fun memberId() = id
}

/** The invitation was declined; the member's own invitation can still be accepted. */
class DeclinedInvitationDetailViewState(private val id: String, private val onAccept: () -> Unit) :
    BaseViewState, AcceptableViewState {
    override fun memberId() = id
    override fun accept() = onAccept()
}

/** The member's profile is hidden. */
class HiddenMemberState(private val id: String) : BaseViewState {
    override fun memberId() = id
}

/** A member already contacted, whose invitation may be expiring. */
class CurrentMemberState(
    private val id: String,
    override val ctaText: String,
    override val accessType: AccessType,
    override val targetName: String,
    val membership: GlobalMembership,
    val isReminderSent: Boolean,
    val showReminderTip: Boolean,
    override val expiringState: RelationshipActions.EnumExpiringStates,
    override val daysRemaining: Int,
    private val onConnect: () -> Unit
) : ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState {
    override fun memberId() = id
    override fun connect() = onConnect()
}

/** An invitation the member sent, which they may remind. */
class InvitationSentState(
    private val id: String,
    override val ctaText: String,
    override val accessType: AccessType,
    val isRemindable: Boolean,
    override val reminderMessage: String?,
    override val expiringState: RelationshipActions.EnumExpiringStates,
    override val daysRemaining: Int,
    private val onConnect: () -> Unit
) : ReminderViewState, TooltipViewState, CtaTextHolder, ExtraState, ReminderMessage, ExpiringCardState {
    override fun memberId() = id
    override fun connect() = onConnect()
}

/** An invitation the member sent, seen by a premium or free member. */
class InvitationSentState2(
    private val id: String,
    override val ctaText: String,
    override val accessType: AccessType,
    override val targetName: String,
    val isPremium: Boolean,
    override val expiringState: RelationshipActions.EnumExpiringStates,
    override val daysRemaining: Int,
    private val onConnect: () -> Unit
) : ReminderViewState, CtaTextHolder, ExtraState, SceneTarget, ExpiringCardState {
    override fun memberId() = id
    override fun connect() = onConnect()
}
