package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Both values as a pair, emitted whenever either changes once both have one. */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A, B>?> {
    val result = MediatorLiveData<Pair<A, B>?>()
    fun update() {
        val a = value
        val b = other.value
        if (a != null && b != null) result.value = Pair(a, b)
    }
    result.addSource(this) { update() }
    result.addSource(other) { update() }
    return result
}
