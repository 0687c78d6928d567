package similar

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Similar profiles of [profileId] are ready; inline in the page or after a connect. */
data class SimilarProfileState(val profileId: ProfileId, val isInline: Boolean, val afterConnect: Boolean)
