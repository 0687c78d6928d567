/*
 * Shared refresh for sources: asks the detail repository to refresh a profile, passing the
 * source's own type.
 */
package profilesource

import profile.detail.ProfileDetailRepo

abstract class BaseProfileSource(private val profileDetailRepo: ProfileDetailRepo) :
    ProfileSource {
    override fun refreshProfile(profileId: String) {
        profileDetailRepo.refreshProfile(profileId = profileId,
            type = type)
    }
}
