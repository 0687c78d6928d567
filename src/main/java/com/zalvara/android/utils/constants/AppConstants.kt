package com.zalvara.android.utils.constants

import android.content.Context
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium

object AppConstants {
    /** How a badge count changes: by one up or down, or set to a value. */
    /** The coach marks (one-off hints over a screen) the app can show. */
    enum class COACH_MARK {
        REFINE,
        MOST_PM_ONCEIN_LIFETIME
    }

    enum class COUNT_TYPE {
        INCREMENT,
        DECREMENT,
        SPECIFICVALUE
    }

    /** True until the matches list first sets up its header in this process; that first time opens the daily and search panels. */
    @JvmField
    var ISFIRSTNORECOMMENDATION: Boolean = true

    /** This install's device id, sent with tracking events; set by the app at start. */
    @JvmField
    var DEVICE_ID: String = ""

    /** True while a landing (promo, stop page, payment) opened from home is on screen. */
    @JvmField
    var landingVisible: Boolean = false

    /** The pay-to-stay stoppage is for new members only; set from the login update. */
    @JvmField
    var payToStayStoppageIsForNewUser: Boolean = false

    /** True when the registration just finished ended on a stop page (ROG) instead of a live profile. */
    @JvmField
    var rogFlow: Boolean = false

    /** True while the login that follows a finished registration is under way. */
    @JvmField
    var IS_FROM_REG: Boolean = false

    /** How many message pushes were shown since the app last cleared it; later ones are merged. */
    @JvmField
    var MSG_ID: Int = 0

    /** The extra carrying a push's event reference to the screen it opens. */
    const val EVTPTVAL: String = "evtptval"

    /** The home screen's sub-tabs. */
    enum class SUBTAB {
        MYSHAADI, DAILY10, MY_MATCHES, NEW_MATCHES, MORE_MATCHES, BROADER, NEAR_ME, TWO_WAY, SEARCH,
        INBOX, ACCEPTED, DELETED, EXPIRED, FILTERED_OUT, SHORTLIST, ONLINE, RECENT, RECENTLY_VIEWED,
        PROFILE_I_VIEWED, SENT_ITEMS, REVERSE, BLOCKED_MEMBERS, IGNORED_MEMBERS, INBOX_REQUEST, MEETS_LOG,
        PREMIUM_ACCESS
    }

    /** The promo layers that the home screen can show over itself. */
    enum class PROMO_LAYER {
        STOP_PAGE, BANNER, PREMIUM_PROPOSITION_STOPPAGE, PREMIUM_PROPOSITION_WEBVIEW_STOPPAGE, CSAT_WEB,
        PAY_TO_STAY_STOPPAGE, PHOTO_UPLOAD_STOPPAGE, NUMBER_VERIFICATION_STOP_PAGE,
        BATTERY_OPTIMIZATION_STOPPAGE, SURYAVANSHI_SETTINGS_STOPPAGE
    }

    /**
     * The app's panels (screens a landing, deep link or chat can start from). Sent as the ordinal
     * ("landing_panel", "parent_source"), so the order is part of the contract.
     */
    enum class PANEL_ITEMS {
        MY_ZALVARA, DAILY10, MY_MATCHES, NEW_MATCHES, PREMIUM_MATCHES, NEAR_ME, BROADER, DISCOVER,
        SEARCH, PARTNER_PREFFERENCE, INBOX, INBOX_REQUEST, REQUEST, ACCEPTED, EXPIRED, EXPIRING_SOON,
        RECENT_CHATS, CHAT, CHAT_LIST, RECENT_VISITOR, VIEWED_PROFILES, OPPOSITE_SHORTLIST,
        SIMILAR_PROFILE, PROFILE, CARD_VIEW, EDIT_PROFILE, ADD_PHOTOS, PHOTO_UPLOAD, FAMILY_DETAIL,
        ASTRO_DETAILS, NUMBER_VERIFICATION, PAYMENT, PREMIUM_ACCESS, NOTIFICATION, MATCH_MAILER,
        MATCH_MAILER_KEY, WEBVIEW, RATE_APP, MEETS_LOG, SERVER_DEFINED_LANDING, WELLAVEL_EVENT,
        WELLAVEL_FEEDBACK, WELLAVEL_UNSUBSCRIBE_SETTINGS, MY_ZALVARA_WELLAVEL_STOPPAGE
    }

    /**
     * True until the member's first empty daily-recommendation screen has sent them on to My
     * Matches; that screen clears it.
     */
    @JvmField
    var RECOMMENDATION_IS_FIRST_TIME: Boolean = true

    /** Asks login to answer with the stop-page overview (the "stop_overview" login parameter). */
    const val STOP_OVERVIEW = "1"

    /** Where a chat was opened from; its ordinal is sent as the chat's source. */
    enum class PARENT_SOURCE {
        PROFILE_DATA, MAIN, DAILY10
    }

    /** How many profiles the list on screen holds; a home tab tap starts it again from 0. */
    @JvmField
    var totalProfileCount: Int = 0

    /**
     * The requests screen's sub-tabs, sent as the ordinal: in the inbox pager's order (MatchesTabFactory's), where
     * FILTERED_OUT, which the pager never shows, holds Contacts' place, so a raw ordinal names a free member's tab.
     */
    enum class REQUEST_SUB_TABS {
        INBOX, ACCEPTED, SENT_ITEMS, FILTERED_OUT, REQUEST, EXPIRED, DELETED
    }

    /** How this launch of the app began; [APPLAUNCH_NOTIFICATIONS] when a push opened it. */
    @JvmField
    var APPLAUNCH_HOLDER: String = ""

    const val APPLAUNCH_NOTIFICATIONS = "notifications"

    /** The matches tab's sub-tabs, sent as the ordinal: the pager position of MatchesTabFactory's tabs. */
    enum class MATCHES_SUB_TABS {
        SEARCH, NEW_MATCHES, DAILY10, MY_MATCHES, NEAR_ME, MORE_MATCHES, SHORTLISTED, RECENTLY_VIEWED
    }

    /** The chat tab's sub-tabs, sent as the ordinal. */
    enum class CONVERSATION_SUB_TABS {
        RECENT, ONLINE, MEETS
    }

    /** The bundle key of the panel (a [PANEL_ITEMS] ordinal) that a list was opened from. */
    const val SOURCE = "source"

    /** The sort key ("sort_type") that the last deep link named; home hands it to the list it opens. */
    @JvmField
    var deepLinkingShortKey: String? = null

    /** Set when a profile or list is opened from a deep link's or a push's action. */
    @JvmField
    var actionBtn: Boolean = false

    /** Whether the signed-in member is premium, as saved at login. */
    @JvmStatic
    fun isPremium(context: Context): Boolean = AppPreferenceHelper.getInstance(context).isMemberPremium()
}
