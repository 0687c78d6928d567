/*
 * Asks for the profiles similar to the one with profileId.
 */
package similar

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class SimilarProfileRequest(val profileId: ProfileId)
