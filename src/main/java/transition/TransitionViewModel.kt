package transition

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** Where a two-step screen is: moved forward to its second step, or back to the first. */
sealed class TransitionState

class TransitionForward : TransitionState()

object TransitionBack : TransitionState()

/** Holds a screen's step, which its views follow with their transition. */
class TransitionViewModel @Inject constructor() : ViewModel() {
    private val state = MutableLiveData<TransitionState>()

    fun getTransitionState(): LiveData<TransitionState> = state
}
