package personalitytags

import com.zalvara.android.ui.profile.detail.data.Profile
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The personality tags the member gave profiles. Profiles are stored with them, so a list reload
 * from the server does not drop them.
 */
@Singleton
class PersonalityTagsSaveProfile @Inject constructor() {
    private val tags = ConcurrentHashMap<String, List<String>>()

    fun saveTags(profileId: String, profileTags: List<String>) {
        tags[profileId] = profileTags
    }

    fun withPersonalityTag(profile: Profile): Profile =
        tags[profile.id]?.let { profile.copy(personalityTags = it) } ?: profile

    fun withPersonalityTags(profiles: List<Profile>): List<Profile> = profiles.map(::withPersonalityTag)
}
