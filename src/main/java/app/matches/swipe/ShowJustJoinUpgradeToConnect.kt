/*
 * ViewEvent bundling a ProfileId with a ProfileIcon, with equality comparing both fields.
 */
package app.matches.swipe

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import profileicon.ProfileIcon

data class ShowJustJoinUpgradeToConnect(
    val id: ProfileId,
    val profileIcon: ProfileIcon
): ViewEvent()
