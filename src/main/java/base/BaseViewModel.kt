package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A screen's view model: state holds what the screen shows, event what it should do next. */
abstract class BaseViewModel<S, E> : ViewModel() {
    val state = MutableLiveData<S>()
    val event = MutableLiveData<E>()

    /** Sets the event; call on the main thread. */
    protected fun sendViewState(value: E) {
        event.value = value
    }
}
