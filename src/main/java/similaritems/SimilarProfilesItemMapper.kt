package similaritems

import similar.SimilarProfilesEntry

/** Makes the list rows of stored similar-profile entries. */
object SimilarProfilesItemMapper {
    @JvmStatic
    fun toItem(entry: SimilarProfilesEntry): SimilarProfilesItem =
        SimilarProfilesItem(entry.profileId, entry.similarIds)
}
