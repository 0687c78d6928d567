/*
 * MatchAction with a profile id and an isBottomsheetExpanded flag; equality compares both.
 */
package app.velsara.viewmodel

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class OpenProfile(
    val profileId: ProfileId,
    val isBottomsheetExpanded: Boolean
) : MatchAction()
