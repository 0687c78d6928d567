package similarprofilesection

import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.profile.detail.data.SectionData
import profileicon.ProfileIcon

/** The section key of the similar-profiles layer at the end of a profile page. */
const val SIMILAR_PROFILES_LAYER = "similarProfilesLayer"

/** One item per similar profile: its name and photo, and its id as the item's action. */
fun toSimilarProfilesData(profiles: List<ProfileIcon>): List<SectionData> = profiles.map {
    SectionData(false, it.displayName, null, it.photo, it.profileId.id)
}

/** The similar-profiles layer holding [data]. */
fun toSimilarProfilesSection(data: List<SectionData>): Section = Section(data, section = SIMILAR_PROFILES_LAYER)
