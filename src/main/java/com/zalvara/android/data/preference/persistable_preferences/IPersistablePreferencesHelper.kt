package com.zalvara.android.data.preference.persistable_preferences

/**
 * UI flags that outlive logout and the per-member preferences.
 */
interface IPersistablePreferencesHelper {
    var hasManuallyChangedMeetSettings: Boolean
    var hasManuallyOptedOutOfVoiceVideoCalling: Boolean
    var hasShownChatWindowAudioCallTooltip: Boolean
    var hasShownChatWindowViewContactTooltip: Boolean
    var hasShownFenteRioCoachmark: Boolean
    var hasShownFenteRioOnBoarding: Boolean
    var hasShownFenteRioWaitingCoachmark: Boolean
    var hasShownVoiceLaunchBanner: Boolean
    var reasonSubmittedEventIds: List<Int>
}
