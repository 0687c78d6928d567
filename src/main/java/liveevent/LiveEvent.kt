/*
 * Keeps one version counter for the whole LiveData and one counter per observer wrapper, so a
 * value is delivered only when it is newer than what that wrapper has already passed on.
 */
package liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** LiveData for one-off events: each value reaches each observer once, never again on re-subscribe. */
class LiveEvent<T> : MediatorLiveData<T>() {
    /**
     * Maps each caller's observer to the wrapper actually registered, so that removeObserver can
     * find and remove the wrapper.
     */
    private val wrappers = mutableMapOf<Observer<in T>, Observer<T>>()
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        // Starts at the version current at subscribe time, so a value set earlier is skipped: with
        // version 3 at observe, the replayed value fails 3 > 3; the next setValue makes it 4 and
        // is delivered once.
        var seen = version
        return Observer<T> { value ->
            if (version > seen) {
                seen = version
                observer.onChanged(value)
            }
        }.also { wrappers[observer] = it }
    }
}
