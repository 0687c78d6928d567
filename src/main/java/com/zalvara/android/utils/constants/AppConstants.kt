package com.zalvara.android.utils.constants

object AppConstants {
    /** How a badge count changes: by one up or down, or set to a value. */
    enum class COUNT_TYPE {
        INCREMENT,
        DECREMENT,
        SPECIFICVALUE
    }

    /** This install's device id, sent with tracking events; set by the app at start. */
    @JvmField
    var DEVICE_ID: String = ""

    /** True while a landing (promo, stop page, payment) opened from home is on screen. */
    @JvmField
    var landingVisible: Boolean = false

    /** The pay-to-stay stoppage is for new members only; set from the login update. */
    @JvmField
    var payToStayStoppageIsForNewUser: Boolean = false

    /** The home screen's sub-tabs. */
    enum class SUBTAB {
        MYSHAADI, DAILY10, MY_MATCHES, NEW_MATCHES, MORE_MATCHES, BROADER, NEAR_ME, TWO_WAY, SEARCH,
        INBOX, ACCEPTED, DELETED, EXPIRED, FILTERED_OUT, SHORTLIST, ONLINE, RECENT
    }

    /** The promo layers that the home screen can show over itself. */
    enum class PROMO_LAYER {
        STOP_PAGE, BANNER, PREMIUM_PROPOSITION_STOPPAGE, PREMIUM_PROPOSITION_WEBVIEW_STOPPAGE, CSAT_WEB,
        PAY_TO_STAY_STOPPAGE, PHOTO_UPLOAD_STOPPAGE, NUMBER_VERIFICATION_STOP_PAGE,
        BATTERY_OPTIMIZATION_STOPPAGE, SURYAVANSHI_SETTINGS_STOPPAGE
    }

    /** The panel a screen was opened from; its ordinal is sent as the chat's parent source. */
    enum class PANEL_ITEMS {
        CARD_VIEW
    }

    /** Where a chat was opened from; its ordinal is sent as the chat's source. */
    enum class PARENT_SOURCE {
        PROFILE_DATA
    }
}
