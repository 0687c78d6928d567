package navigation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The app's navigation events, sent from any thread, observed by the host screens. */
@Singleton
class NavigationEvents @Inject constructor() {
    private val events = MutableLiveData<NavigationEvent>()

    private val mainHandler = Handler(Looper.getMainLooper())

    val latest: LiveData<NavigationEvent> get() = events

    fun send(event: NavigationEvent) {
        mainHandler.post { events.value = event }
    }
}
