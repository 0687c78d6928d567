package com.zalvara.android.ui.chat.meet.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.chat.meet.model.VideoSettings
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * The member's video-call settings: loads them and the options to pick from, and saves each pick.
 * A failed load leaves the screen empty; a failed save keeps the last saved settings.
 */
class MeetSettingsViewmodel @Inject constructor(
    retrofit: Retrofit,
    private val preferenceHelper: IPreferenceHelper,
) : ViewModel() {

    private val api = retrofit.create(MeetSettingsApi::class.java)
    private val config = MutableStateFlow<VideoSettingsConfig?>(null)

    val meetSettingsLiveData = MutableLiveData<VideoSettingsUI>()

    /** The options once loaded, else null. */
    val videoSettingsConfig: VideoSettingsConfig?
        get() = config.value

    init {
        viewModelScope.launch {
            runCatching { api.getVideoSettingsConfig() }.onSuccess { config.value = it }
        }
        viewModelScope.launch {
            runCatching { api.getVideoSettings(preferenceHelper.memberLogin) }
                .onSuccess { meetSettingsLiveData.value = VideoSettingsUI(it) }
        }
    }

    /** The options: null until they are loaded, then each time they change. */
    fun getVideoSettingsConfigFlow(): Flow<VideoSettingsConfig?> = config

    /** Saves the member's pick; nothing is sent without settings. */
    fun updateVideoSetting(settings: VideoSettings?) {
        settings ?: return
        viewModelScope.launch {
            runCatching { api.saveVideoSettings(preferenceHelper.memberLogin, settings) }
                .onSuccess { meetSettingsLiveData.value = VideoSettingsUI(it) }
        }
    }
}
