package profilecard

import app.profilecard.ParentAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** The member asked, from a card's options, for profiles similar to [profileId]. */
data class ShowSimilarProfileAction(val profileId: ProfileId) : ParentAction()
