/*
 * Reads and writes the member's stored values. Flags, counters and timestamps go straight to
 * SharedPreferences. Object values are kept as Gson JSON strings, rebuilt on each read, with a
 * default object when the key is absent. The login id, the "abc" token and the registration logger
 * are forwarded to the PreferenceUtil singleton, whose file is separate from this one. Every
 * setter ends in apply(), so later reads see the new value at once while the disk write runs in
 * the background. The stoppage metadata can also be observed as a Flow fed by a change listener on
 * this file.
 */
package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zalvara.android.data.network.models.GatedBannerData
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import switcher.StackConfig

/**
 * The member's preferences, kept in one private SharedPreferences file; cleared on logout.
 */
class AppPreferenceHelper(private val context: Context) : IPreferenceHelper {

    /**
     * Opened on first use, not at construction. Android caches preferences by file name within the
     * process, so every helper from getInstance shares one in-memory map.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * One Gson reused for every JSON-backed value of this helper.
     */
    private val gson = Gson()

    /**
     * Each read parses a new object, so changing its vars stores nothing until setExperimentInfo
     * is called. With no saved entry, every bucket is "".
     */
    override val experimentInfo: ExperimentPreferenceEntry
        get() = preferences.getString(EXPERIMENT_INFO, null)
            ?.let { gson.fromJson(it, ExperimentPreferenceEntry::class.java) }
            ?: ExperimentPreferenceEntry()

    fun setExperimentInfo(entry: ExperimentPreferenceEntry) {
        preferences.edit().putString(EXPERIMENT_INFO, gson.toJson(entry)).apply()
    }

    /** The signed-in member's login is the one that the session keeps: PreferenceUtil's "memberlogin". */
    override val memberLogin: String
        get() = PreferenceUtil.getInstance(context).getMemberLogin()

    /**
     * Same as setMemberId: the login goes to PreferenceUtil's "memberlogin", not to this file and
     * not into memberInfo.
     */
    fun setMemberLogin(memberLogin: String) = setMemberId(memberLogin)

    /**
     * A null id removes the key, after which memberLogin reads "".
     */
    override fun setMemberId(memberId: String?) = PreferenceUtil.getInstance(context).setPreference("memberlogin", memberId)

    /** The session token is the one that the login stores: PreferenceUtil's "abc". */
    override fun getAbcToken(): String? = PreferenceUtil.getInstance(context).getPreference("abc")

    /**
     * A null token removes "abc", so RequestBodyPreparer then returns an empty header map.
     */
    override fun setAbcToken(abcToken: String?) = PreferenceUtil.getInstance(context).setPreference("abc", abcToken)

    /** The registration's logger is the one that registration's screens read: PreferenceUtil's "reg_logger". */
    override fun getRegLogger(): String? = PreferenceUtil.getInstance(context).getPreference("reg_logger")

    /**
     * Null removes "reg_logger", as with the token.
     */
    override fun setRegLogger(regLogger: String?) = PreferenceUtil.getInstance(context).setPreference("reg_logger", regLogger)

    /**
     * With nothing saved, only the login is filled, taken from PreferenceUtil. premiumStatus then
     * keeps its default "false", so isMemberPremium() is false.
     */
    override val memberInfo: MemberInfo
        get() = preferences.getString(MEMBER_INFO, null)
            ?.let { gson.fromJson(it, MemberInfo::class.java) }
            ?: MemberInfo(memberLogin = memberLogin)

    /**
     * Stored apart from the PreferenceUtil login, so memberInfo.memberLogin and memberLogin can
     * differ.
     */
    fun setMemberInfo(memberInfo: MemberInfo) {
        preferences.edit().putString(MEMBER_INFO, gson.toJson(memberInfo)).apply()
    }

    /**
     * Falls back to a freshly built FenteRioStoppageMetadata when nothing was saved.
     */
    override var fenteRioStoppageMetadata: FenteRioStoppageMetadata
        get() = preferences.getString(WELLAVEL_STOPPAGE_METADATA, null)
            ?.let { gson.fromJson(it, FenteRioStoppageMetadata::class.java) }
            ?: FenteRioStoppageMetadata()
        set(value) {
            // This write under WELLAVEL_STOPPAGE_METADATA is what the listener in
            // getFenteRioStoppageMetadataFlow reacts to.
            preferences.edit().putString(WELLAVEL_STOPPAGE_METADATA, gson.toJson(value)).apply()
        }

    /**
     * The setter stores value.toString() and the getter parses it with StackConfig.fromJson, so
     * these two must stay inverse or saved configs are lost.
     */
    override var matchesStackConfig: StackConfig
        get() = preferences.getString(MATCHES_STACK_CONFIG, null)?.let { StackConfig.fromJson(it) } ?: StackConfig()
        set(value) {
            preferences.edit().putString(MATCHES_STACK_CONFIG, value.toString()).apply()
        }

    /**
     * Off by default.
     */
    override fun isMostPreferredEnabled(): Boolean = preferences.getBoolean(MOST_PREFERRED, false)

    override fun setMostPreferredEnabled(isEnabled: Boolean) {
        preferences.edit().putBoolean(MOST_PREFERRED, isEnabled).apply()
    }

    /**
     * Emits the current value, then one re-read value per write of the key, until the collector
     * cancels. flowOn moves the reads and the listener registration onto dispatcher.
     */
    override fun getFenteRioStoppageMetadataFlow(dispatcher: CoroutineDispatcher): Flow<FenteRioStoppageMetadata> =
        callbackFlow {
            // Fires for every key of the file; only the stoppage key triggers a fresh read through
            // the getter.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == WELLAVEL_STOPPAGE_METADATA) trySend(fenteRioStoppageMetadata)
            }
            // Sent before registering so a new collector gets the current value even if nothing
            // changes later.
            trySend(fenteRioStoppageMetadata)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // SharedPreferences holds listeners weakly; this lambda keeps the listener reachable
            // until the flow closes, and then unregisters it.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.flowOn(dispatcher)

    /**
     * Defaults to true: the layer is due until it is set to false.
     */
    override fun showPrimingLayerForNewUser(): Boolean = preferences.getBoolean(PRIMING_LAYER_NEW_USER, true)

    override fun setPrimingLayerForNewUser(show: Boolean) {
        preferences.edit().putBoolean(PRIMING_LAYER_NEW_USER, show).apply()
    }

    /**
     * Reads a stored value with the same defaults as the interface (true here, 3 in the next
     * getter). This class has no setters for these two keys.
     */
    override fun isNearMeManualEnabled(): Boolean = preferences.getBoolean(NEAR_ME_MANUAL_ENABLED, true)

    override fun getMinCharForPlacesHit(): Int = preferences.getInt(MIN_CHAR_FOR_PLACES_HIT, 3)

    override var hqCtaShown: Boolean
        get() = preferences.getBoolean(HQ_CTA_SHOWN, false)
        set(value) {
            preferences.edit().putBoolean(HQ_CTA_SHOWN, value).apply()
        }

    override var nearMeCoachMarkShown: Boolean
        get() = preferences.getBoolean(NEAR_ME_COACH_MARK_SHOWN, false)
        set(value) {
            preferences.edit().putBoolean(NEAR_ME_COACH_MARK_SHOWN, value).apply()
        }

    /**
     * Overloaded by arity: no argument reads, one argument writes.
     */
    override fun rvGatedBannerData(): GatedBannerData? =
        preferences.getString(RV_GATED_BANNER_DATA, null)?.let { gson.fromJson(it, GatedBannerData::class.java) }

    override fun rvGatedBannerData(data: GatedBannerData?) {
        // A null value is passed to putString, which Android treats as removing the key, so the
        // getter returns null again.
        preferences.edit().putString(RV_GATED_BANNER_DATA, data?.let { gson.toJson(it) }).apply()
    }

    /** Whether the app has been run (and its splash shown) on this install before. */
    val isFirstTimeRun: Boolean
        get() = preferences.getBoolean(FIRST_TIME_RUN, false)

    /**
     * Defaults to false on a fresh install until true is stored here.
     */
    fun setIsFirstTimeRun(value: Boolean) {
        preferences.edit().putBoolean(FIRST_TIME_RUN, value).apply()
    }

    /**
     * Without a saved entry, the DraftedMessages defaults are used.
     */
    override fun getDraftedMessages(): DraftedMessages =
        preferences.getString(DRAFTED_MESSAGES, null)?.let { gson.fromJson(it, DraftedMessages::class.java) }
            ?: DraftedMessages()

    /**
     * Builds a new JsonPreference each call over this file and this Gson. Its get() is null until
     * something sets the key.
     */
    override fun getMatchesOnBoardingNudgePreference() =
        JsonPreference(preferences, MATCHES_ONBOARDING_NUDGES, com.zalvara.android.ui.main.postLaunchSetup.model.MatchesOnBoardingNudges::class.java, gson)

    /**
     * The nine notification-merge values below are plain stored fields. Counts default to 0 and
     * ids and photos to null, and setting a string to null removes its key.
     */
    override var interestCount: Int
        get() = preferences.getInt(INTEREST_COUNT, 0)
        set(value) = preferences.edit().putInt(INTEREST_COUNT, value).apply()
    override var interestMemberImg: String?
        get() = preferences.getString(INTEREST_MEMBER_IMG, null)
        set(value) = preferences.edit().putString(INTEREST_MEMBER_IMG, value).apply()
    override var interestMemberId: String?
        get() = preferences.getString(INTEREST_MEMBER_ID, null)
        set(value) = preferences.edit().putString(INTEREST_MEMBER_ID, value).apply()
    override var remindCount: Int
        get() = preferences.getInt(REMIND_COUNT, 0)
        set(value) = preferences.edit().putInt(REMIND_COUNT, value).apply()
    override var remindMemberImg: String?
        get() = preferences.getString(REMIND_MEMBER_IMG, null)
        set(value) = preferences.edit().putString(REMIND_MEMBER_IMG, value).apply()
    override var remindMemberId: String?
        get() = preferences.getString(REMIND_MEMBER_ID, null)
        set(value) = preferences.edit().putString(REMIND_MEMBER_ID, value).apply()
    override var acceptCount: Int
        get() = preferences.getInt(ACCEPT_COUNT, 0)
        set(value) = preferences.edit().putInt(ACCEPT_COUNT, value).apply()
    override var acceptMemberImg: String?
        get() = preferences.getString(ACCEPT_MEMBER_IMG, null)
        set(value) = preferences.edit().putString(ACCEPT_MEMBER_IMG, value).apply()
    override var acceptMemberId: String?
        get() = preferences.getString(ACCEPT_MEMBER_ID, null)
        set(value) = preferences.edit().putString(ACCEPT_MEMBER_ID, value).apply()

    /**
     * Only read here, from this file; null when nothing was stored.
     */
    override fun getFcmToken(): String? = preferences.getString(FCM_TOKEN, null)

    override fun getGAID(): String? = preferences.getString(GAID, null)

    override fun isTokenSendOnServer(): Boolean = preferences.getBoolean(TOKEN_SENT_ON_SERVER, false)

    override fun setTokenSendOnServer(sent: Boolean) {
        preferences.edit().putBoolean(TOKEN_SENT_ON_SERVER, sent).apply()
    }

    /**
     * 0L means the member was never asked.
     */
    override fun getAppUpdateAskedLastTime(): Long = preferences.getLong(APP_UPDATE_ASKED_LAST_TIME, 0L)

    override fun setAppUpdateAskedLastTime(time: Long) = preferences.edit().putLong(APP_UPDATE_ASKED_LAST_TIME, time).apply()

    /**
     * Read-only here; each count is 0 until stored.
     */
    override val unreadTotalRecentChatCount: Int get() = preferences.getInt(UNREAD_TOTAL_RECENT_CHAT_COUNT, 0)
    override val unreadVideoCallProfilesCount: Int get() = preferences.getInt(UNREAD_VIDEO_CALL_PROFILES_COUNT, 0)
    override val unreadVoiceCallProfilesCount: Int get() = preferences.getInt(UNREAD_VOICE_CALL_PROFILES_COUNT, 0)
    override val notificationCenterUnreadCount: Int get() = preferences.getInt(NOTIFICATION_CENTER_UNREAD_COUNT, 0)

    override fun getHasShownOneTouchPremiumIndicator(): Boolean = preferences.getBoolean(HAS_SHOWN_ONE_TOUCH_PREMIUM_INDICATOR, false)

    override fun setHasShownOneTouchPremiumIndicator(shown: Boolean) {
        preferences.edit().putBoolean(HAS_SHOWN_ONE_TOUCH_PREMIUM_INDICATOR, shown).apply()
    }

    companion object {
        /**
         * Returns a new helper on every call, unlike PreferenceUtil's single instance. It is built
         * on the application context, so it never holds an activity. State is shared only through
         * the preferences file.
         */
        @JvmStatic
        fun getInstance(context: Context): AppPreferenceHelper = AppPreferenceHelper(context.applicationContext)

        /**
         * PreferenceManager uses this same file name for its "member_gender" key, so no key here
         * may use that name. Renaming any key string below leaves the values stored under the old
         * key unread.
         */
        private const val PREF_NAME = "zalvara_app_preferences"
        private const val MATCHES_ONBOARDING_NUDGES = "matches_onboarding_nudges"
        private const val EXPERIMENT_INFO = "experiment_info"
        private const val MEMBER_INFO = "member_info"
        private const val WELLAVEL_STOPPAGE_METADATA = "wellavel_stoppage_metadata"
        private const val PRIMING_LAYER_NEW_USER = "priming_layer_new_user"
        private const val NEAR_ME_COACH_MARK_SHOWN = "near_me_coach_mark_shown"
        private const val HQ_CTA_SHOWN = "hq_cta_shown"
        private const val NEAR_ME_MANUAL_ENABLED = "near_me_manual_enabled"
        private const val MIN_CHAR_FOR_PLACES_HIT = "min_char_for_places_hit"
        private const val RV_GATED_BANNER_DATA = "rv_gated_banner_data"
        private const val MATCHES_STACK_CONFIG = "matches_stack_config"
        private const val MOST_PREFERRED = "most_preferred_enabled"
        private const val FIRST_TIME_RUN = "first_time_run"
        private const val FCM_TOKEN = "fcm_token"
        private const val GAID = "gaid"
        private const val TOKEN_SENT_ON_SERVER = "token_send_on_server"
        private const val APP_UPDATE_ASKED_LAST_TIME = "app_update_asked_last_time"
        private const val UNREAD_TOTAL_RECENT_CHAT_COUNT = "unread_total_recent_chat_count"
        private const val UNREAD_VIDEO_CALL_PROFILES_COUNT = "unread_video_call_profiles_count"
        private const val UNREAD_VOICE_CALL_PROFILES_COUNT = "unread_voice_call_profiles_count"
        private const val NOTIFICATION_CENTER_UNREAD_COUNT = "notification_center_unread_count"
        private const val HAS_SHOWN_ONE_TOUCH_PREMIUM_INDICATOR = "has_shown_one_touch_premium_indicator"

        private const val DRAFTED_MESSAGES = "drafted_messages"
        private const val INTEREST_COUNT = "interest_count"
        private const val INTEREST_MEMBER_IMG = "interest_member_img"
        private const val INTEREST_MEMBER_ID = "interest_member_id"
        private const val REMIND_COUNT = "remind_count"
        private const val REMIND_MEMBER_IMG = "remind_member_img"
        private const val REMIND_MEMBER_ID = "remind_member_id"
        private const val ACCEPT_COUNT = "accept_count"
        private const val ACCEPT_MEMBER_IMG = "accept_member_img"
        private const val ACCEPT_MEMBER_ID = "accept_member_id"
    }
}
