package actions

import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.Profile

/** Asks the list's screen to show profiles similar to profile. */
data class ShowSimilarProfileAction(val profile: Profile) : ParentAction()
