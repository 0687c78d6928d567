/*
 * MatchAction holding a profile id plus two positions; data class equality checks all three
 * fields.
 */
package app.velsara.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class OnJustJoinPitchDismissed(
    val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int
) : MatchAction()
