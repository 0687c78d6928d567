package host

import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing

/** What a registration sub-page asks of its host activity: its progress indicator and navigation. */
interface ActivityCallbacks {
    /** The host's progress indicator, or null when it has none. */
    fun progress(): Progress?

    fun navigateTo(landing: Landing)

    interface Progress {
        fun show()
        fun hide()
    }
}
