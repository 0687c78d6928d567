package windowfocus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** Whether the home screen's window has focus, for the screens inside it that wait on it. */
class WindowFocusViewModel @Inject constructor() : ViewModel() {
    private val windowFocus = MutableLiveData<Boolean>()

    fun windowFocus(): MutableLiveData<Boolean> = windowFocus
}
