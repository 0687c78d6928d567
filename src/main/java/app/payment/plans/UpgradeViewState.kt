package app.payment.plans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The plans screen's load and screen states, shared by the screen and its plan delegates. */
@Singleton
class UpgradeViewState @Inject constructor() {

    sealed class ScreenState {
        object InitialScreenState : ScreenState()
        object ReadyScreenState : ScreenState()
        /** A payment waits for the care plan to load before it starts. */
        object Processing : ScreenState()
    }

    sealed class LoadState {
        object ErrorState2 : LoadState()
        object LoadingState2 : LoadState()
    }

    /**
     * Load state starts as ErrorState2. Screen state has no value until one is set.
     */
    private val loadStateLive = MutableLiveData<LoadState>(LoadState.ErrorState2)
    private val loadStateData: LiveData<LoadState> = loadStateLive

    private val screenStateLive = MutableLiveData<ScreenState>()
    private val screenStateData: LiveData<ScreenState> = screenStateLive

    val screenState: LiveData<ScreenState>
        get() = screenStateData

    val loadState: LiveData<LoadState>
        get() = loadStateData

    /**
     * Returns load state to its initial ErrorState2 and marks the screen ready.
     */
    fun reset() {
        setLoadState(LoadState.ErrorState2)
        setScreenState(ScreenState.ReadyScreenState)
    }

    /**
     * Assigning value must happen on the main thread. Use postValue from other threads.
     */
    fun setScreenState(newState: ScreenState) {
        screenStateLive.value = newState
    }

    fun setLoadState(newState: LoadState) {
        loadStateLive.value = newState
    }
}
