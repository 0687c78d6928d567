package com.zalvara.android.data.preference

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import com.zalvara.android.data.network.models.GatedBannerData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import switcher.StackConfig

/**
 * The app's stored member, session and experiment values.
 */
interface IPreferenceHelper {
    /** Experiment buckets saved from the last login update (see LegacyExperimentDataMapper). */
    val experimentInfo: ExperimentPreferenceEntry

    /** The signed-in member's login id, which the backend's member paths carry; "" when signed out. */
    val memberLogin: String

    /** The signed-in member's own profile facts saved at login; empty values when signed out. */
    val memberInfo: MemberInfo

    /** Which live-event stoppages were shown, and for which event. */
    var fenteRioStoppageMetadata: FenteRioStoppageMetadata

    /** The swipe stack's demo counters and switcher setting; a fresh config until first saved. */
    var matchesStackConfig: StackConfig

    /** Whether matches show the most-preferred profiles only; off until the member or server sets it. */
    fun isMostPreferredEnabled(): Boolean

    fun setMostPreferredEnabled(isEnabled: Boolean)

    /** The stored stoppage metadata now and after each change, read on [dispatcher]. */
    fun getFenteRioStoppageMetadataFlow(dispatcher: CoroutineDispatcher): Flow<FenteRioStoppageMetadata>

    /** Whether the near-me priming layer is still due for a member who has not seen it. */
    fun showPrimingLayerForNewUser(): Boolean

    fun setPrimingLayerForNewUser(show: Boolean)

    /** Whether the near-me list lets the member type a place to search around (manual location). */
    fun isNearMeManualEnabled(): Boolean = true

    /** How many characters the near-me place search needs before it asks for predictions. */
    fun getMinCharForPlacesHit(): Int = 3

    /** Whether the near-me coach mark was already shown. */
    var nearMeCoachMarkShown: Boolean

    /** Whether the member already saw (clicked or closed) the HQ-profile button of the matches list. */
    var hqCtaShown: Boolean

    /** The recent-visitors gated banner of the last profile page, if it had one. */
    fun rvGatedBannerData(): GatedBannerData?

    fun rvGatedBannerData(data: GatedBannerData?)

    /** Ready-written texts the server sent for the app to show; defaults until it sent them. */
    fun getDraftedMessages(): DraftedMessages

    /** Sets the signed-in member's id ([memberLogin]); null clears it. */
    fun setMemberId(memberId: String?)

    /** The Google sign-in token that a registration started with; null when none. */
    fun getAbcToken(): String?
    fun setAbcToken(abcToken: String?)

    /** The id of the registration under way (its logger); null when none. */
    fun getRegLogger(): String?
    fun setRegLogger(regLogger: String?)

    /** The matches onboarding nudges' remote content, stored by the post-launch setup. */
    fun getMatchesOnBoardingNudgePreference(): JsonPreference<com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges>

    /**
     * Interest, reminder and accept pushes of one kind are merged into one notification: how many
     * were merged, the first one's member photo and the "|"-joined member ids. Cleared once the
     * notification is dismissed.
     */
    var interestCount: Int
    var interestMemberImg: String?
    var interestMemberId: String?
    var remindCount: Int
    var remindMemberImg: String?
    var remindMemberId: String?
    var acceptCount: Int
    var acceptMemberImg: String?
    var acceptMemberId: String?
    /** This device's push token and advertising id, as the device last reported them. */
    fun getFcmToken(): String?

    fun getGAID(): String?

    /** Whether the push token was registered with the server since it last changed. */
    fun isTokenSendOnServer(): Boolean

    fun setTokenSendOnServer(sent: Boolean)

    /** When the member was last asked to update the app, in milliseconds; 0 when never. */
    fun getAppUpdateAskedLastTime(): Long

    fun setAppUpdateAskedLastTime(time: Long)

    /** The bottom bar's chat counters as the recent-chat list last stored them; 0 until stored. */
    val unreadTotalRecentChatCount: Int
    val unreadVideoCallProfilesCount: Int
    val unreadVoiceCallProfilesCount: Int

    /** Unread items of the notification center; 0 until stored. */
    val notificationCenterUnreadCount: Int

    /** Whether the premium tab's one-touch indicator was already shown (and so is not shown again). */
    fun getHasShownOneTouchPremiumIndicator(): Boolean

    fun setHasShownOneTouchPremiumIndicator(shown: Boolean)

    /** The signed-in member's id, which tracking and the member paths carry; "" when signed out. */
    val memberId: String
        get() = memberLogin

    /** The signed-in member's display name saved at login; "" when unknown. */
    val loggerMemberName: String
        get() = memberInfo.displayName

    /** Whether the near-me coach mark is still due (it was not shown yet). */
    fun getNearMeCoachMark(): Boolean = !nearMeCoachMarkShown

    /** Marks the near-me coach mark as due (true) or done (false). */
    fun saveNearMeCoachMark(show: Boolean) {
        nearMeCoachMarkShown = !show
    }
}

fun IPreferenceHelper.getMemberLogin(): String = memberLogin

/** Whether the signed-in member is premium, as saved at login. */
fun IPreferenceHelper.isMemberPremium(): Boolean = memberInfo.premiumStatus == "true"
