package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

/** What the matches stack screen asks of its view model. */
interface IBelteVanContainerAction {

    sealed class Actions {
        /** The screen opened the stack for one list. */
        data class Start(val profileTypeConstants: ProfileTypeConstants, val eventJourney: EventJourney) : Actions()

        data class PositiveSwipe(val profileId: ProfileId) : Actions()

        data class NegativeSwipe(val profileId: ProfileId) : Actions()

        /**
         * An action taken on a profile outside the stack (its detail page); header is the
         * ProfileId of the card on top of the stack when the result came back.
         */
        data class ExternallyPerformedAction(
            val actionType: ActionType,
            val profileId: ProfileId,
            val header: Any?
        ) : Actions() {
            enum class ActionType {
                Connect,
                Blocked,
                Ignored
            }
        }

        /** The member opened a card's profile, from the stack or from the bottom sheet. */
        data class OpenProfile(val profile: ProfileId, val isBottomSheet: Boolean) : Actions()

        /** A left swipe on [id]'s card. */
        class SwipeNegative(private val id: ProfileId) : Actions() {
            fun profileId() = id
        }

        /** The left swipe on [id]'s card sent again after the member unhid the profile. */
        class SwipeNegativeRetry(private val id: ProfileId) : Actions() {
            fun profileId() = id
        }

        /** The member's free connects ran out. */
        object LimitReached : Actions()
    }
}
