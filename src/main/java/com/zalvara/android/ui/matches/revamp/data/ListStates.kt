package com.zalvara.android.ui.matches.revamp.data

import matchesdata.MatchesInput
import matchesdata.MetaData

/** The list is loading (true) or stopped loading (false). */
data class LoadingState(val loading: Boolean) : MatchesListState()

/** Loading failed; the visible tab may show [header] and [message] in a popup. */
data class ErrorState(val header: String, val message: String) : MatchesListState()

/** A page was loaded; [isRefined] tells whether the list is filtered by a refine search. */
data class SuccessState(val isRefined: Boolean) : MatchesListState()

/** A free member's accept made a match: the "it's a match" screen opens once. */
data class ShowFreeItsAMatch(val input: MatchesInput, val metaData: MetaData) : MatchesListState()

/** The nudge sheet for My Matches is due. */
object ShowMyMatchesNudgeState : MatchesListState()

/** The tooltip pointing back to the stack view is due. */
object ShowSwitcherTooltip : MatchesListState()

/** Similar profiles of [profileId] arrived for the next page of the carousel. */
data class ShowSimilarProfileView(val profileId: ProfileId) : MatchesListState()

/** Similar profiles of [profileId] arrived; the list is rebuilt with them placed near it. */
data class ShowSimilarProfileViewWithCustomPositionCard(val profileId: ProfileId) : MatchesListState()

/** No similar profiles exist for [profileId]; the member is told so when [notifyUser]. */
data class SimilarProfileNotAvailable(val profileId: ProfileId, val notifyUser: Boolean) : MatchesListState()

/** The new-matches list ran out: a card leading to My Matches goes at its end. */
object ShowRedirectionNewMatchesToMyMatches : MatchesListState()

/** The onboarding welcome layer is due. */
object ShowOnBoardingWelcomeLayer : MatchesListOnBoardingEvent

/** The onboarding value proposition of the tab is due. */
object ShowOnBoardingProp : MatchesListOnBoardingEvent
