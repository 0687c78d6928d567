package similar

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import javax.inject.Inject
import javax.inject.Singleton
import similaritems.SimilarProfilesItem
import similaritems.SimilarProfilesItemMapper

/**
 * The similar profiles fetched for profiles of the lists, kept for the session so a rebuilt list
 * shows them again under their profiles. A newer entry for a profile replaces the older one.
 */
@Singleton
class SimilarProfilesStore @Inject constructor() {
    private val entries = LinkedHashMap<ProfileId, SimilarProfilesEntry>()

    @Synchronized
    fun put(entry: SimilarProfilesEntry) {
        entries[entry.profileId] = entry
    }

    @Synchronized
    fun get(profileId: ProfileId): SimilarProfilesEntry? = entries[profileId]

    /** Every stored entry as a list row, keyed by the profile it belongs under. */
    @Synchronized
    fun getAll(): Map<ProfileId, SimilarProfilesItem> =
        entries.mapValues { SimilarProfilesItemMapper.toItem(it.value) }

    @Synchronized
    fun clear() {
        entries.clear()
    }
}
