package similar

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** The profiles found similar to [profileId], in the order the server ranked them. */
data class SimilarProfilesEntry(val profileId: ProfileId, val similarIds: List<ProfileId>) {
    val count: Int
        get() = similarIds.size
}
