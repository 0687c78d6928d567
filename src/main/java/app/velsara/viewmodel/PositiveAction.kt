/*
 * MatchAction carrying a profile id and two positions; equality compares all three values.
 */
package app.velsara.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class PositiveAction(
    val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int
) : MatchAction()
