package similaritems

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayItem

/** The row of similar profiles shown under the profile [parentId] in a list. */
data class SimilarProfilesItem(val parentId: ProfileId, val profiles: List<ProfileId>) : DisplayItem
