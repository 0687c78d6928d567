package app.matches2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * One tab built by MatchesTabFactory. The fragment is made only when [fragmentBuilder] runs (by
 * the pager adapter); [fragmentArgs] are added to the arguments the adapter gives it.
 * [matchingAnalyticsPageName] is the screen name tracking reports for the tab.
 */
data class TabItem(
    override val title: String,
    override val profileType: ProfileTypeConstants? = null,
    override val profileTypes: List<ProfileTypeConstants>? = null,
    val isSelected: Boolean = true,
    val matchingAnalyticsPageName: String? = null,
    val fragmentBuilder: () -> Fragment,
    val fragmentArgs: Bundle? = null,
    override val isVisible: Boolean = true
) : ProfileListTab {
    override val screenName: String? get() = matchingAnalyticsPageName
    override val bundle: Bundle? get() = fragmentArgs
    override fun createFragment(): Fragment = fragmentBuilder()
}
