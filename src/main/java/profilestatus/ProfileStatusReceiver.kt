package profilestatus

import stackcards.StackProfileStatus

/** The stack child that shows a status over a card. */
interface ProfileStatusReceiver {
    fun showProfileStatus(status: StackProfileStatus)
    fun showJustJoinedStatus(status: StackProfileStatus)
}
