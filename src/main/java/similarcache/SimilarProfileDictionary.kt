package similarcache

import com.google.gson.JsonObject
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import profileicon.ProfileIcon
import javax.inject.Inject
import javax.inject.Singleton

/** Similar profiles per connected profile, kept until the carousel shows them. */
@Singleton
class SimilarProfileDictionary @Inject constructor() {
    private val entries = mutableMapOf<ProfileId, List<ProfileIcon>>()

    fun put(profileId: ProfileId, profiles: List<ProfileIcon>) {
        entries[profileId] = profiles
    }

    fun get(profileId: ProfileId): List<ProfileIcon>? = entries[profileId]
}

/** The backend's similar-profile entries as carousel icons. */
fun convertToSimilarProfiles(profiles: List<JsonObject>): List<ProfileIcon> = profiles.map {
    ProfileIcon(ProfileId(it.get("id").asString), it.get("display_name").asString, it.get("photo")?.takeIf { p -> !p.isJsonNull }?.asString)
}

/** The dictionary's entry for these similar profiles. */
fun similar.SimilarProfiles.toEntry(): List<ProfileIcon> = convertToSimilarProfiles(profiles)
