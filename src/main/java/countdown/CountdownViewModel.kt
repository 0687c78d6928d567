package countdown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Receives the countdown views' events and hands the latest one to the screen that observes it. */
class CountdownViewModel : ViewModel() {

    private val _events = MutableLiveData<CountdownEvent>()
    val events: LiveData<CountdownEvent> get() = _events

    fun onEvent(event: CountdownEvent) {
        _events.value = event
    }
}
