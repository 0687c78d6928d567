package photo

import javax.inject.Inject
import javax.inject.Singleton
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** Tells open profile pages that the member's own photo status changed (uploaded, hidden...). */
@Singleton
class ProfilePhotoStatusChange @Inject constructor() {
    private val changes = MutableLiveData<String>()

    fun onPhotoStatusChanged(status: String) {
        changes.postValue(status)
    }

    /** Runs [onChange] for each later change while [host] is observed. */
    fun <T> observe(host: MediatorLiveData<T>, onChange: (String) -> Unit) {
        val current = changes.value
        var first = true
        host.addSource(changes) {
            val skipCurrent = first && current != null && it === current
            first = false
            if (!skipCurrent) onChange(it)
        }
    }
}
