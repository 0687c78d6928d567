package com.zalvara.android.data.preference

/**
 * Experiment buckets kept in preferences, each as the bucket name sent by the server ("A", "B"...);
 * empty until the server sends that experiment.
 */
data class ExperimentPreferenceEntry(
    var experimentTrackEvent: String = "",
    var experimentOTP: String = "",
    var experimentJustPayAB: String = "",
    var experimentWhatsappeAB: String = "",
    var experimentPremiumCarousal: String = "",
    var experimentJustPayCards: String = "",
    var experimentUpgradeUi: String = "",
    var experimentJustPayNetbanking: String = "",
    var inboxResponseMode: String = "",
    var experimentUpgradePageNewUi: String = "",
    var experimentAcceptCelebration: String = "",
    var experimentNewMatches: String = "",
    var matchesCard2: String = "",
    var experimentUpgradeFeatureUi: String = "",
    var experimentPaytm: String = "",
    var experimentNewMatchesTitleChange: String = "",
    var experimentInboxTwoCta: String = "",
    var experimentBulkInterestLimit: String = "",
    var experimentInboxListingBehaviour: String = "",
    var experimentInboxDeclineButtonName: String = "",
    var whatsappCta: String = "",
    var experimentQRMessageState: String = "",
    var rvGating: String = ""
)
