package navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The app's navigation events, sent from any thread, observed by the host screens. */
@Singleton
class NavigationEvents @Inject constructor() {
    private val events = MutableLiveData<NavigationEvent>()

    val latest: LiveData<NavigationEvent> get() = events

    fun send(event: NavigationEvent) = events.postValue(event)
}
