/*
 * ViewEvent holding a ProfileId and a string-to-string map of extra data.
 */
package app.matches.swipe

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class StartReportMisuseWizard(
    val id: ProfileId,
    val data: Map<String, String>
): ViewEvent()
