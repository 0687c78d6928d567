package stackevents

import app.matches.swipe.BlockDailyLimitReachedAcceptEffect
import app.matches.swipe.BlockDailyLimitReachedConnectEffect
import cardid.CardIdentifier

typealias ActionTypeMapper = beltevan.ActionTypeMapper

/** The stack child that knows its top card. */
interface CurrentCardProvider {
    fun getCurrentCardId(): CardIdentifier?
}

interface DailyLimitHandler {
    fun onAcceptLimitReached(event: BlockDailyLimitReachedAcceptEffect)
    fun onConnectLimitReached(event: BlockDailyLimitReachedConnectEffect)
}

/** The stack child that can load again, go to its top or drop its filters. */
interface StackController {
    fun retry()
    fun scrollToTop()
    fun clearFilters()
}

/** Told when the list was fetched or its tab refreshed. */
interface StackDataListener {
    fun onDataFetched()
    fun onTabRefreshed()
}

/** The stack screen's overlays (onboarding, tooltips) that a child may close. */
interface StackOnboardingCallbacks {
    fun hideOverlays()
}

/** The stack screen as its children see it: its empty state and its connected-profiles sheet. */
interface StackScreenCallbacks {
    fun onNoMoreProfiles()
    fun showConnectedBottomSheet()
    fun enableBottomSheetDrag()
}
