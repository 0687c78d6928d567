package livesettings

import com.zalvara.android.feature.wellavel.data.wellavel_settings.network.model.Settings

/** The settings shown, and whether the "keep reminders on" note is shown (a channel is off). */
data class ShaadiLiveSettingsState(
    val settings: Settings,
    val isRecommendationVisible: Boolean
)

sealed class ShaadiLiveSettingsEvent {
    data class RecommendationVisibility(val isVisible: Boolean) : ShaadiLiveSettingsEvent()
    object ShowLoading : ShaadiLiveSettingsEvent()
    object ShowError : ShaadiLiveSettingsEvent()
    object Close : ShaadiLiveSettingsEvent()
}

sealed class ShaadiLiveSettingsAction {
    object Load : ShaadiLiveSettingsAction()
    data class Update(val settings: Settings) : ShaadiLiveSettingsAction()
    data class Save(val settings: Settings) : ShaadiLiveSettingsAction()
}
