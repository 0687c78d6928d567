/*
 * MatchAction carrying a profile id and two positions; data class equality compares all three.
 */
package app.velsara.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class IgnoreProfileAction(
    val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int
) : MatchAction()
