/*
 * MatchAction with a profile id and two positions; equal only when all three match.
 */
package app.velsara.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class NegativeAction(
    val profileId: ProfileId,
    val position: Int,
    val positionWithoutAddOn: Int
) : MatchAction()
