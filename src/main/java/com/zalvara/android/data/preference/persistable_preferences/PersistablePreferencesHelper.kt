/*
 * Stores device-level flags and a list of event ids in a single private SharedPreferences file.
 * Each property reads and writes through its own key constant from the companion object. Boolean
 * properties default to false when their key was never written. Every setter opens a fresh editor
 * and calls apply(), so each assignment is persisted on its own.
 */
package com.zalvara.android.data.preference.persistable_preferences

import android.content.Context
import android.content.SharedPreferences

import contracts.PreferencesContract

class PersistablePreferencesHelper(context: Context) : IPersistablePreferencesHelper, PreferencesContract {

    /**
     * Lazy, so getSharedPreferences runs on the first property access rather than in the
     * constructor; the context is captured until then.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    override var hasManuallyChangedMeetSettings: Boolean
        get() = preferences.getBoolean(HAS_MANUALLY_CHANGED_MEET_SETTINGS, false)
        set(value) {
            // apply() updates the in-memory map at once and writes to disk in the background, so
            // an immediate read sees the new value, but a process kill before the disk write can
            // lose it.
            preferences.edit().putBoolean(HAS_MANUALLY_CHANGED_MEET_SETTINGS, value).apply()
        }

    override var hasManuallyOptedOutOfVoiceVideoCalling: Boolean
        get() = preferences.getBoolean(HAS_MANUALLY_OPTED_OUT_OF_VOICE_CALL, false)
        set(value) {
            preferences.edit().putBoolean(HAS_MANUALLY_OPTED_OUT_OF_VOICE_CALL, value).apply()
        }

    override var hasShownChatWindowAudioCallTooltip: Boolean
        get() = preferences.getBoolean(SHOWN_CHAT_WINDOW_AUDIO_CALL_TOOLTIP, false)
        set(value) {
            preferences.edit().putBoolean(SHOWN_CHAT_WINDOW_AUDIO_CALL_TOOLTIP, value).apply()
        }

    override var hasShownChatWindowViewContactTooltip: Boolean
        get() = preferences.getBoolean(SHOWN_CHAT_WINDOW_VIEW_CONTACT_TOOLTIP, false)
        set(value) {
            preferences.edit().putBoolean(SHOWN_CHAT_WINDOW_VIEW_CONTACT_TOOLTIP, value).apply()
        }

    /**
     * The stored key string differs from the property name. Only the constant's value matters for
     * storage, and changing it would make previously saved flags read back as false.
     */
    override var hasShownFenteRioCoachmark: Boolean
        get() = preferences.getBoolean(HAS_ALREADY_SHOWN_WELLAVEL_COACHMARK, false)
        set(value) {
            preferences.edit().putBoolean(HAS_ALREADY_SHOWN_WELLAVEL_COACHMARK, value).apply()
        }

    override var hasShownFenteRioOnBoarding: Boolean
        get() = preferences.getBoolean(HAS_ALREADY_SHOWN_WELLAVEL_ONBOARDING, false)
        set(value) {
            preferences.edit().putBoolean(HAS_ALREADY_SHOWN_WELLAVEL_ONBOARDING, value).apply()
        }

    override var hasShownFenteRioWaitingCoachmark: Boolean
        get() = preferences.getBoolean(HAS_ALREADY_SHOWN_WELLAVEL_WAITING_COACHMARK, false)
        set(value) {
            preferences.edit().putBoolean(HAS_ALREADY_SHOWN_WELLAVEL_WAITING_COACHMARK, value).apply()
        }

    override var hasShownVoiceLaunchBanner: Boolean
        get() = preferences.getBoolean(HAS_ALREADY_SHOWN_VOICE_LAUNCH_BANNER, false)
        set(value) {
            preferences.edit().putBoolean(HAS_ALREADY_SHOWN_VOICE_LAUNCH_BANNER, value).apply()
        }

    // Stored as a comma-separated string; any unparsable content yields an empty list.
    override var reasonSubmittedEventIds: List<Int>
        get() {
            // Defaults to an empty string when the key is missing. The safe calls are needed
            // because the platform API returns String?.
            val prefsList = preferences.getString(pastEventReasonSubmittedEventIds, "")
            return try {
                // Traces: "3,7,12" gives [3, 7, 12] and an empty string gives an empty list.
                // "3,,7" or "3, 7" makes toInt throw NumberFormatException, which the catch turns
                // into an empty list.
                prefsList?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) {
            // Order and duplicates are kept. For example, [5, 9] is stored as "5,9", and an empty
            // list is stored as "", which the getter reads back as an empty list.
            preferences
                .edit()
                .putString(pastEventReasonSubmittedEventIds, value.joinToString(",") { it.toString() })
                .apply()
        }

    companion object {
        private const val PREF_NAME = "zalvara_common_persistable_preferences"
        private const val HAS_MANUALLY_CHANGED_MEET_SETTINGS = "has_manually_changed_meet_settings"
        private const val HAS_MANUALLY_OPTED_OUT_OF_VOICE_CALL = "has_manually_opted_out_of_voice_call"
        private const val SHOWN_CHAT_WINDOW_AUDIO_CALL_TOOLTIP = "shown_chat_window_audio_call_tooltip"
        private const val SHOWN_CHAT_WINDOW_VIEW_CONTACT_TOOLTIP = "shown_chat_window_view_contact_tooltip"
        private const val HAS_ALREADY_SHOWN_WELLAVEL_COACHMARK = "has_already_shown_wellavel_coachmark"
        private const val HAS_ALREADY_SHOWN_WELLAVEL_ONBOARDING = "has_already_shown_wellavel_onboarding"
        private const val HAS_ALREADY_SHOWN_WELLAVEL_WAITING_COACHMARK = "has_already_shown_wellavel_waiting_coachmark"
        private const val HAS_ALREADY_SHOWN_VOICE_LAUNCH_BANNER = "has_already_shown_voice_launch_banner"
        /**
         * This constant's value equals its own name, so renaming the string orphans ids already
         * stored under the old key.
         */
        private const val pastEventReasonSubmittedEventIds = "pastEventReasonSubmittedEventIds"
    }
}
