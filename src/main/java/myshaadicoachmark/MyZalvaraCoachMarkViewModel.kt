package myshaadicoachmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** What the home screen does about the My Zalvara coach mark. */
sealed class MyZalvaraCoachMarkEvent {
    object Show : MyZalvaraCoachMarkEvent()
}

/** The My Zalvara tab's coach mark is shown once: until the member has seen it, a check asks to show it. */
class MyZalvaraCoachMarkViewModel @Inject constructor(private val prefs: PreferenceUtil) : ViewModel() {
    private val events = MutableLiveData<MyZalvaraCoachMarkEvent>()

    val event: LiveData<MyZalvaraCoachMarkEvent> get() = events

    fun checkCoachMark() {
        if (!prefs.getBooleanPreference(KEY_SHOWN)) events.value = MyZalvaraCoachMarkEvent.Show
    }

    fun onCoachMarkShown() {
        prefs.setPreference(KEY_SHOWN, true)
    }

    private companion object {
        const val KEY_SHOWN = "my_zalvara_coach_mark_shown"
    }
}
