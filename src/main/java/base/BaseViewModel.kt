package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A screen's view model: state holds what the screen shows, event what it should do next. */
abstract class BaseViewModel<S, E> : ViewModel() {
    val state = MutableLiveData<S>()
    val event = MutableLiveData<E>()

    private val events = MutableSharedFlow<E>(extraBufferCapacity = 64)
    private val effects = MutableSharedFlow<E>(extraBufferCapacity = 64)

    /** One-off events for the screen (dialogs, errors, rollbacks); only live collectors get them. */
    fun eventFlow(): MutableSharedFlow<E> = events

    /** One-off changes to what the screen shows (reload, show stack, animations). */
    fun effectFlow(): MutableSharedFlow<E> = effects

    /** Sets the event; call on the main thread. */
    protected fun sendViewState(value: E) {
        event.value = value
    }
}
