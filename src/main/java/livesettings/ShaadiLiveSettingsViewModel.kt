/*
 * Drives the reminder settings screen from three actions. Load and Save go through request, which
 * emits ShowLoading and then either runs its completion or emits ShowError. A successful load sets
 * the state, and a successful save emits Close. Update only emits the note's visibility and leaves
 * the state as loaded.
 */
package livesettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.wellavel.data.wellavel_settings.network.model.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.MviModel
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/**
 * Loads the member's live-event reminder settings, shows the note while a channel is off, and
 * saves them on leaving; the screen closes once they are saved.
 */
class ShaadiLiveSettingsViewModel @Inject constructor(
    retrofit: Retrofit,
    private val preferenceHelper: IPreferenceHelper
) : ViewModel(), MviModel<ShaadiLiveSettingsState, ShaadiLiveSettingsEvent> {

    private val api = retrofit.create(LiveSettingsApi::class.java)
    /**
     * Null until the first load succeeds; states filters nulls, so collectors receive nothing
     * before then.
     */
    private val state = MutableStateFlow<ShaadiLiveSettingsState?>(null)
    /**
     * Buffered, so events sent before the screen collects wait; receiveAsFlow hands each event to
     * one collector, once.
     */
    private val eventChannel = Channel<ShaadiLiveSettingsEvent>(Channel.BUFFERED)

    override val states: Flow<ShaadiLiveSettingsState> = state.filterNotNull()
    override val events: Flow<ShaadiLiveSettingsEvent> = eventChannel.receiveAsFlow()

    fun dispatch(action: ShaadiLiveSettingsAction) {
        when (action) {
            ShaadiLiveSettingsAction.Load -> request({ api.getSettings(preferenceHelper.memberLogin) }) {
                // The note's visibility is set here only on load; later toggles reach the screen
                // through RecommendationVisibility events instead.
                state.value = ShaadiLiveSettingsState(it, isRecommendationVisible = it.anyOff())
            }
            is ShaadiLiveSettingsAction.Update ->
                eventChannel.trySend(ShaadiLiveSettingsEvent.RecommendationVisibility(action.settings.anyOff()))
            is ShaadiLiveSettingsAction.Save -> request({ api.saveSettings(preferenceHelper.memberLogin, action.settings) }) {
                eventChannel.trySend(ShaadiLiveSettingsEvent.Close)
            }
        }
    }

    /** Runs [call] with the loading dialog shown, then [onDone] with its answer, or shows the error. */
    private fun request(call: suspend () -> Settings, onDone: (Settings) -> Unit) {
        // Sent before the coroutine starts, so ShowLoading always precedes the ShowError or
        // completion of the same call.
        eventChannel.trySend(ShaadiLiveSettingsEvent.ShowLoading)
        viewModelScope.launch {
            // Only HTTP and network failures become null and ShowError; other exceptions are not
            // caught here.
            val settings = try {
                call()
            } catch (e: HttpException) {
                null
            } catch (e: IOException) {
                null
            }
            if (settings == null) eventChannel.trySend(ShaadiLiveSettingsEvent.ShowError) else onDone(settings)
        }
    }

    /**
     * True when any channel is off: with push on and email off it is true and the note shows, and
     * it is false only when all five are on.
     */
    private fun Settings.anyOff() = !(push && email && sms && calling && whatsApp)
}
