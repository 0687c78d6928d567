package app.profilecard

import com.zalvara.android.ui.profile.detail.data.Profile

/** The card's "view similar profiles" option was chosen for [profile]. */
data class ShowSimilarProfile(val profile: Profile) : ParentAction()
