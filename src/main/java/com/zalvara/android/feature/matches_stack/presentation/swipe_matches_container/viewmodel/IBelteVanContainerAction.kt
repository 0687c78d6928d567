package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import org.json.JSONObject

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

        /** The refine (filter) button was tapped: open refine for the list's first page. */
        object RefineClicked : Actions()

        /** The member came back from refine with filters applied: reload the list refined. */
        object Refine : Actions()

        object SwitchToListing : Actions()

        object PartnerPreferenceClicked : Actions()

        /** The undo button: take back the last swipe still waiting in the undo queue. */
        object UndoClicked : Actions()

        data class AcceptClicked(val profileId: ProfileId) : Actions()

        data class ConnectClicked(val profileId: ProfileId) : Actions()

        /** properties: the reason or details chosen for the option, sent with it. */
        data class BlockClicked(val profileId: ProfileId, val properties: String?) : Actions()

        data class ReportClicked(val profileId: ProfileId, val properties: String?) : Actions()

        /** Take the relationship action the predictor picks for [profileId] at once. */
        data class PerformRelationshipAction(val profileId: ProfileId) : Actions()

        object NotNowSwipe : Actions()

        object NotNowClicked : Actions()

        data class ShowReportWizard(val profileId: ProfileId) : Actions()

        data class ShowMisuseWizard(val profileId: ProfileId) : Actions()

        /** A free member tapped connect on a just-joined profile. */
        data class NewMatchConnect(val profileId: ProfileId) : Actions()

        /** [profileId]'s card came on top of the stack. */
        data class CardShown(val profileId: ProfileId) : Actions()

        data class BottomSheetStateChanged(val isExpanded: Boolean) : Actions()

        /** An upgrade pitch banner came into view. */
        data class SurfacedUpgradePitch(val pitchType: PitchType) : Actions() {
            @Suppress("EnumEntryName")
            enum class PitchType { accept_pitch, connect_pitch }
        }

        /** The member tapped an upgrade pitch; just_join names the just-joined profile. */
        data class UpgradePitchClicked(val pitchType: PitchType, val profileId: ProfileId? = null) : Actions() {
            @Suppress("EnumEntryName")
            enum class PitchType { accept_pitch, connect_pitch, just_join }
        }

        object ShowOnBoarding : Actions()

        /** The member swiped a card of the swipe demo. */
        object DemoSwipe : Actions()

        object SwipeUp : Actions()

        object DismissValueProp : Actions()

        object SaveValueProp : Actions()

        object ShowStackDemo : Actions()

        /** Signals the container screen reports, which the stack takes no action on. */
        object NotificationClicked : Actions()

        object JustJoinDismissed : Actions()

        object CardsFinished : Actions()

        object OnboardingCompleted : Actions()

        object ScreenDestroyed : Actions()

        object NudgeShown : Actions()

        object SheetNudgeDismissed : Actions()

        object TabNudgeDismissed : Actions()

        data class CardSwiped(val profileId: ProfileId) : Actions()

        data class CardShortlist(val profileId: ProfileId) : Actions()

        data class CardHide(val profileId: ProfileId) : Actions()

        /** The container screen's names for the actions above. */
        companion object {
            val FilterClicked get() = RefineClicked
            val SwitcherClicked get() = SwitchToListing
            val RefineApplied get() = Refine
            fun ScreenVisible(profileType: ProfileTypeConstants, eventJourney: EventJourney) = Start(profileType, eventJourney)
            fun ProfileOpened(profile: ProfileId, isBottomSheet: Boolean) = OpenProfile(profile, isBottomSheet)
            fun ConnectedProfileClicked(profile: ProfileId) = OpenProfile(profile, true)
            fun CardDisplayed(profileId: ProfileId) = CardShown(profileId)
            fun CardConnect(profileId: ProfileId) = PositiveSwipe(profileId)
            fun CardAccept(profileId: ProfileId) = PositiveSwipe(profileId)
            fun CardConnectWithMessage(profileId: ProfileId, message: String) = PositiveSwipe(profileId)
            fun CardDecline(profileId: ProfileId) = NegativeSwipe(profileId)
            fun CardSkip(profileId: ProfileId) = NotNowSwipe
            fun CardRewind(profileId: ProfileId) = UndoClicked
            fun ReportMisuseSubmitted(profileId: ProfileId, properties: Map<String, String>) =
                ReportClicked(profileId, JSONObject(properties).toString())
        }
    }
}
