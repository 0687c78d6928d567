package md0

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

/**
 * The partner-preference screen the selection screens report to: the options changed so far,
 * each with its values as listed, and what submitting them gives.
 */
abstract class BaseRensaToViewModel : ViewModel() {

    sealed class Action {
        object Submit : Action()
    }

    /** The changed options by key, each with its formatted values, in the order changed. */
    val changes = LinkedHashMap<String, Pair<RensaToOptionUI, String>>()
    val saved = MutableLiveData<Boolean>()

    fun savedLiveData(): LiveData<Boolean> = saved

    /** A single-choice option was picked: recorded as changed. */
    fun notifyOptionChanged(option: RensaToOptionUI, formatted: String) {
        changes[option.key] = option to formatted
    }

    /** A list was saved: recorded as changed; a manglik change counts even with the same values. */
    fun publishOption(option: RensaToOptionUI, formatted: String, manglikChanged: Boolean) {
        if (manglikChanged || option.selectedValues != null) changes[option.key] = option to formatted
    }

    abstract fun dispatch(action: Action)
}
