package profile.detail

import javax.inject.Inject
import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import profiledetail.IProfileDetailLogic
import profiledetail.ProfileDetailRepository

/** The profile page's data: the cached profile, its contact details and refreshes. */
open class ProfileDetailLogic @Inject constructor(private val profiles: ProfileDetailRepository) : IProfileDetailLogic {
    /** LOADING, then the cached profile each time it changes. */
    open fun getProfileDetails(profileId: String): LiveData<Resource<Profile>> = profiles.getProfileDetails(profileId)

    /** The cached profile as LOADING, then each change, for the section list. */
    open fun getProfileDetailsForSectionListing(profileId: String): LiveData<Resource<Profile>> =
        profiles.fetchProfileResource(profileId)

    open fun getContactDetails(profileId: String): LiveData<Resource<ContactDetails>> = profiles.getContactDetails(profileId)

    /** Fetches the profile as [decorator] shows it; the cache then updates the streams above. */
    open fun refreshProfile(profileId: String, decorator: DECORATOR) {
        profiles.loadProfileWithDecorator(profileId, decorator)
    }
}
