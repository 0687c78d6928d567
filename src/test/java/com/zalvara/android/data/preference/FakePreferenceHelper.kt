/*
 * Implements IPreferenceHelper in memory so tests can build data-layer objects without real
 * storage. The constructor sets the experiment entry, login and member info; member info defaults
 * to one carrying the given login. Most getters return a field that their setter writes, but some
 * answers are fixed: no FCM token or GAID, and an app-update time of zero. The stoppage metadata
 * sits in a MutableStateFlow, so the property and the flow getter see the same value. The
 * onboarding-nudge preference is the one member backed by SharedPreferences, through a lazily
 * opened Robolectric store.
 */
package com.zalvara.android.data.preference

import com.zalvara.android.data.network.models.GatedBannerData
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** In-memory preferences for tests. */
class FakePreferenceHelper(
    override val experimentInfo: ExperimentPreferenceEntry = ExperimentPreferenceEntry(),
    override val memberLogin: String = "",
    override val memberInfo: MemberInfo = MemberInfo(memberLogin = memberLogin),
) : IPreferenceHelper {
    /**
     * One StateFlow backs both the property and getFenteRioStoppageMetadataFlow, so a write
     * through the property is what collectors of the flow see. It starts from a default
     * FenteRioStoppageMetadata.
     */
    private val metadata = MutableStateFlow(FenteRioStoppageMetadata())
    override var fenteRioStoppageMetadata: FenteRioStoppageMetadata
        get() = metadata.value
        set(value) { metadata.value = value }
    override var matchesStackConfig = switcher.StackConfig()
    private var mostPreferred = false
    override fun isMostPreferredEnabled() = mostPreferred
    override fun setMostPreferredEnabled(isEnabled: Boolean) { mostPreferred = isEnabled }
    /**
     * The dispatcher is ignored, and every call returns the same flow.
     */
    override fun getFenteRioStoppageMetadataFlow(dispatcher: CoroutineDispatcher) = metadata
    /**
     * Starts true, so a fresh fake shows the priming layer until a test turns it off.
     */
    private var primingLayerForNewUser = true
    override fun showPrimingLayerForNewUser() = primingLayerForNewUser
    override fun setPrimingLayerForNewUser(show: Boolean) { primingLayerForNewUser = show }
    override var nearMeCoachMarkShown = false
    override var hqCtaShown = false
    private var gatedBanner: GatedBannerData? = null
    override fun rvGatedBannerData() = gatedBanner
    override fun rvGatedBannerData(data: GatedBannerData?) { gatedBanner = data }
    /**
     * Public var, so a test can put in its own DraftedMessages; getDraftedMessages returns
     * whatever is stored here.
     */
    var drafts = DraftedMessages()
    override fun getDraftedMessages() = drafts
    /**
     * Opened on first use, so a fake that never reads the nudge preference needs no Robolectric
     * application. Mode 0 is MODE_PRIVATE.
     */
    private val store by lazy { org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("fake_preferences", 0) }
    /**
     * Builds a new JsonPreference on every call, all over the same store and key.
     */
    override fun getMatchesOnBoardingNudgePreference() =
        JsonPreference(store, "matches_onboarding_nudges", com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges::class.java)
    override var interestCount = 0
    override var interestMemberImg: String? = null
    override var interestMemberId: String? = null
    override var remindCount = 0
    override var remindMemberImg: String? = null
    override var remindMemberId: String? = null
    override var acceptCount = 0
    override var acceptMemberImg: String? = null
    override var acceptMemberId: String? = null
    /**
     * Records the last id passed to setMemberId so tests can assert on it; the fake has no getter
     * for it.
     */
    var memberIdSet: String? = null
    override fun setMemberId(memberId: String?) { memberIdSet = memberId }
    private var abcToken: String? = null
    override fun getAbcToken() = abcToken
    override fun setAbcToken(abcToken: String?) { this.abcToken = abcToken }
    private var regLogger: String? = null
    override fun getRegLogger() = regLogger
    override fun setRegLogger(regLogger: String?) { this.regLogger = regLogger }
    /**
     * Fixed answers: no FCM token or GAID. The app-update time stays 0 because its setter discards
     * the value.
     */
    override fun getFcmToken(): String? = null
    override fun getGAID(): String? = null
    private var tokenSent = false
    override fun isTokenSendOnServer() = tokenSent
    override fun setTokenSendOnServer(sent: Boolean) { tokenSent = sent }
    override fun getAppUpdateAskedLastTime() = 0L
    override fun setAppUpdateAskedLastTime(time: Long) = Unit
    override var unreadTotalRecentChatCount = 0
    override var unreadVideoCallProfilesCount = 0
    override var unreadVoiceCallProfilesCount = 0
    override var notificationCenterUnreadCount = 0
    private var oneTouchPremiumIndicatorShown = false
    override fun getHasShownOneTouchPremiumIndicator() = oneTouchPremiumIndicatorShown
    override fun setHasShownOneTouchPremiumIndicator(shown: Boolean) { oneTouchPremiumIndicatorShown = shown }
}
