package app.matches2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * A tab of a profile-list container as the container reads it: its title, the list (or lists)
 * its count and tracking follow, the screen name that tracking reports, and the arguments its
 * fragment gets. Tabs that are not visible get no title updates.
 */
interface ProfileListTab {
    val title: String
    val profileType: ProfileTypeConstants?
    val profileTypes: List<ProfileTypeConstants>?
    val screenName: String?
    val bundle: Bundle?
    val isVisible: Boolean

    /** A new fragment for the tab's page. */
    fun createFragment(): Fragment
}
