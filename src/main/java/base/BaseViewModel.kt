package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A screen's view model: state holds what the screen shows, event what it should do next. A
 * model may emit its events from any thread ([emit]).
 */
abstract class BaseViewModel<S, E>(@Suppress("UNUSED_PARAMETER") dispatchers: AppCoroutineDispatchers? = null) : ViewModel() {
    val state = MutableLiveData<S>()
    val event = MutableLiveData<E>()

    init {
        createInitialState()?.let { state.postValue(it) }
    }

    /** The state the screen starts with; none unless the model says. */
    protected open fun createInitialState(): S? = null

    /** The tag of the model's log lines. */
    protected open fun getLogTag(): String = javaClass.simpleName

    /** The scope of the model's work, cancelled when the model is cleared. */
    protected fun getScope(): CoroutineScope = viewModelScope

    /** Sends a one-off event to the screen's collectors of [eventFlow], from any thread. */
    protected fun emit(value: E) {
        events.tryEmit(value)
    }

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
