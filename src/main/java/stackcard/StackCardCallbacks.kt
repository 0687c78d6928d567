package stackcard

import android.os.Bundle
import android.view.View
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import pitchbanner.AcceptPitchBanner
import pitchbanner.ConnectPitchBanner
import undo.UndoMessage

/** What the member did on a matches stack card. */
sealed class StackCardAction {
    abstract val profileId: ProfileId

    data class Decline(override val profileId: ProfileId) : StackCardAction()
    data class Shortlist(override val profileId: ProfileId) : StackCardAction()
    data class ConnectWithMessage(override val profileId: ProfileId, val message: String) : StackCardAction()
    data class Hide(override val profileId: ProfileId) : StackCardAction()
    data class Accept(override val profileId: ProfileId) : StackCardAction()
    data class Rewind(override val profileId: ProfileId) : StackCardAction()
    data class Connect(override val profileId: ProfileId) : StackCardAction()
    data class Skip(override val profileId: ProfileId) : StackCardAction()
}

/** The stack's host, told of each card action. */
interface StackCardActionListener {
    fun onStackCardAction(stackCardActions: StackCardAction, cardPosition: Int, currentPosition: Int)
}

/** The stack's host, told which card shows, which was swiped and when the cards run out. */
interface StackCardListener {
    fun onCardDisplayed(profileId: ProfileId, originalPosition: Int, position: Int)
    fun onCardSwiped(profileId: ProfileId, originalPosition: Int, position: Int)
    fun onCardsFinished()
}

/** Opens a card's profile page. */
interface ProfileOpenListener {
    fun openProfileDetail(
        profileCard: View,
        profileId: String,
        position: Int,
        profile_type: ProfileTypeConstants,
        eventJourney: EventJourney?,
        swiped: Boolean,
    )
}

interface AcceptPitchListener {
    fun onAcceptPitchShown(banner: AcceptPitchBanner)
    fun onAcceptPitchClicked(banner: AcceptPitchBanner)
}

interface ConnectPitchListener {
    fun onConnectPitchShown(banner: ConnectPitchBanner)
    fun onConnectPitchClicked(banner: ConnectPitchBanner)
}

/** Opens a profile from the connected-profiles sheet. */
interface ConnectedProfileListener {
    fun onConnectedProfileClicked(profile: ProfileId)
}

/** A stack that can take the refine (filters) the member just applied. */
interface RefineResultListener {
    fun onRefineApplied()
}

/** A stack that can go back to the card of an undone swipe. */
interface RollbackHandler {
    fun rollBackToStart(rollbackData: UndoMessage)
}

/** A stack that can bring the last swiped card back or take the top card away. */
interface SwipeController {
    fun swipeBack()
    fun dismissCard()
}
