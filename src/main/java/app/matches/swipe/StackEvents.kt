package app.matches.swipe

import undo.PendingActionData

/** The refine (filter) button may show its tooltip for this list. */
object ShowRefineTooltipEffect : ViewEvent()

object HideRefineTooltipEffect : ViewEvent()

/** The list has cards: show the stack. */
object ShowStackEffect : ViewEvent()

/** Play the swipe-stack demo (how to swipe). */
object ShowStackDemoEvent : ViewEvent()

object ShowSwitchToListTooltipEvent : ViewEvent()

object ShowOnBoardingEffect : ViewEvent()

object OnBoardingValuePropEffect : ViewEvent()

/** An action taken on the profile page succeeded (connect). */
object ActionSuccessEvent : ViewEvent()

/** The profile was blocked or ignored on its page; its card leaves the stack. */
object ActionBlockedEvent : ViewEvent()

/** The swiped profile is hidden: ask to unhide it; the swipe waits in [pendingAction]. */
data class ShowUnHideEvent(val pendingAction: PendingActionData, val addToUndo: Boolean) : ViewEvent()

/** The animation that plays over the card a right swipe sent. */
enum class ActionAnimation { Connect, Accept }

data class ActionAnimationEffect(val animation: ActionAnimation) : ViewEvent()

/** The outcome of an accept or connect tapped on the card, for the card's result animation. */
data class SwipeResultEffect(val result: Result) : ViewEvent()

/** The card's overlay has played: the card leaves the stack. */
object OverlayCompletedEvent : ViewEvent()

/** Take the top card off the stack now (block, report, or a profile no longer contactable). */
object DismissCardEffect : ViewEvent()

/** Move on to the next card without taking any action on this one. */
object SkipCardEvent : ViewEvent()

/** Open the upgrade (payments) flow; referralId is the profile the pitch was for, or "". */
data class LaunchPaymentsFlow(val referralId: String) : ViewEvent()
