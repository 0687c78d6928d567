package com.zalvara.android.model.relationship

import matchesdata.MatchesInput
import matchesdata.MetaData

/** Takes the one-off events of a profile's relationship buttons. */
interface IRelationshipEventListener {
    fun onEvent(event: RelationshipEvents)
}

/** Why the premium pitch was asked for, sent on to the payment screens as the referral. */
enum class PremiumIntent { app_premiumcta_writemessage }

/** The interest may not be cancelled now. */
object CancelNotAllowed : RelationshipEvents()

/** Open the private chat with the profile. */
class WriteMessage(val profileId: String) : RelationshipEvents()

/** Show the premium pitch for the given intent. */
class ProposePremium(val premiumIntent: PremiumIntent) : RelationshipEvents()

/** Show the premium pitch of a recently joined profile. */
class ProposePremium2(val profileId: String) : RelationshipEvents()

/** Open the payment screens for the profile. */
class Upgrade(val profileId: String) : RelationshipEvents()

/** A male member connected and is asked to verify his phone; initialConnect for his first one. */
class MalePaConnect(val initialConnect: Boolean) : RelationshipEvents()

/** Open the phone verification screen. */
object VerifyPhone : RelationshipEvents()

/** Unblock the profile. */
object Unblock : RelationshipEvents()

/** The member's own profile is hidden; hidden_status is how many days it stays hidden. */
class Unhide(val hidden_status: String) : RelationshipEvents()

/** Offer the VIP consultant's call for the profile. */
class CallConsultant(val profileId: String) : RelationshipEvents()

/** An action failed; header and message are shown. */
class Error(val header: String, val message: String) : RelationshipEvents()

/** A premium member's accept, celebrated with the "it's a match" screen; the callback confirms the accept. */
class PrimiumAcceptWithCelebration(val input: MatchesInput, val metaData: MetaData, val callback: PremiumAccept.Callback) : RelationshipEvents()

/** A filtered-out member reminds the profile. */
class FilteredOutRemind(val profileId: String) : RelationshipEvents()
