package connect

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * After a connect, offers the member to message the profile too: once per profile, and only while
 * no such dialog is already showing.
 */
@Singleton
class ConnectDialogHelper @Inject constructor() {
    private val offered = HashSet<String>()

    fun showIfNeeded(profileId: String, fragmentManager: FragmentManager, host: Fragment, source: String) {
        if (!host.isAdded || fragmentManager.isStateSaved) return
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        if (!offered.add(profileId)) return
        ConnectedDialogFragment.newInstance(profileId, source).show(fragmentManager, TAG)
    }

    private companion object {
        const val TAG = "connect_dialog"
    }
}
