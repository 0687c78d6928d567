package refresh

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the list screens to reload (after a change made elsewhere, e.g. a refine or a profile
 * action). An observer hears only the signals sent after it started observing.
 */
@Singleton
class RefreshSignal @Inject constructor() {

    private val signals = MutableLiveData(0L)

    /** Asks every observing list to reload. Call on the main thread. */
    fun send() {
        signals.value = (signals.value ?: 0L) + 1
    }

    fun observe(owner: LifecycleOwner, onRefresh: () -> Unit) {
        val seen = signals.value ?: 0L
        signals.observe(owner) { count -> if (count != null && count > seen) onRefresh() }
    }
}
