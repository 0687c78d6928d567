/*
 * Declares what callers can ask of the profile store. Calls that start a load, such as
 * loadProfileType, loadProfileWithDecorator or fetchProfilesByIds, return nothing; their results
 * are read back through the LiveData getters keyed by profile id or profile type. The suspend
 * members and fetchProfileDetails hand their result straight to the caller. The three members with
 * bodies are built only from abstract members, so a delegating implementation can override any of
 * them on its own.
 */
package profiledetail

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.chat.RealTimeChatIsMemberFilteredOut
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.nearme.NearMeUIData
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profilecard.ProfileCardData
import profiledb.ProfilePhotoIcon
import profileicon.ProfileIcon

/**
 * The profiles and profile lists: loaded from the backend into the cache, read back from it.
 * repo.profile.ProfileDetailRepo is the app's implementation.
 */
interface ProfileDetailRepository {
    /**
     * Each extraParams parameter defaults to an empty map, so callers pass it only when a list
     * load needs extra request parameters.
     */
    fun loadProfileType(profileType: ProfileTypeConstants, extraParams: Map<String, Any> = emptyMap())
    fun loadProfileListWithSearch(profileType: ProfileTypeConstants, search: AdvanceSearch?, extraParams: Map<String, Any> = emptyMap())
    fun getProfileLiveData(profileId: String): LiveData<Profile>
    fun getProfileWithCardData(profileId: String): LiveData<Profile>
    fun getProfileCardLiveData(profileId: String): LiveData<ProfileCardData?>
    fun loadProfileAtLocation(profileId: String, decorator: DECORATOR, lat: String, long: String)
    fun loadProfileWithDecorator(profileId: String, decorator: DECORATOR)
    fun getFeaturedProfileIds(): LiveData<List<String>>
    fun linkProfileTypes(profileId: String, profileTypes: List<ProfileTypeConstants>)
    fun saveProfileTypeIds(profileType: ProfileTypeConstants, profileIds: List<String>, isReset: Boolean)
    fun getPaginatedProfiles(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<Profile>>>
    fun getPaginatedIds(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>>
    fun getProfileIdsPaged(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>>
    fun getMyMatchesBucketTransitionIndex(): LiveData<Int>
    fun getNearMeBucketTransitionIndex(): LiveData<Int>
    fun reloadProfileType(profileType: ProfileTypeConstants)
    fun setMostPreferredSwitch(isEnabled: Boolean)
    fun getProfileById(profileId: String, onSuccess: (Profile) -> Unit, onError: () -> Unit)
    fun getProfileIdsLiveData(profileType: ProfileTypeConstants): LiveData<List<String>>
    fun setProfileTypeIndex(profileType: ProfileTypeConstants, index: Int)
    fun getMostPreferredToggleState(): LiveData<Boolean>
    fun openProfilePage(profileId: String)
    fun getProfileDetails(profileId: String): LiveData<Resource<Profile>>
    fun isProfileTypeRefined(profileType: ProfileTypeConstants): Boolean
    fun removeProfileById(profileId: String)
    fun removeProfileTypeAsync(profileType: ProfileTypeConstants)
    fun fetchProfilesByIds(profileList: List<String>)
    fun fetchProfileResource(profileId: String): LiveData<Resource<Profile>>
    fun getRealTimeChatFilteredOut(profileId: String): RealTimeChatIsMemberFilteredOut?
    fun getProfilesLiveData(ids: List<String>): LiveData<List<ProfilePhotoIcon>>
    fun getProfileFromCache(profileId: String): Profile?
    fun clearProfileTypeCache(it: ProfileTypeConstants)
    fun clearMemberData()
    fun resetProfileTypeState(profileType: ProfileTypeConstants)
    fun resetProfileType(profileType: ProfileTypeConstants)
    fun updateChatStatus(profileId: String, chatStatus: ChatStatus, chatId: String)
    fun updateAllSections()
    /**
     * Returns its Resource directly rather than through LiveData. The default detail below runs it
     * on Dispatchers.IO and keeps only its data, so it gives null whenever the Resource carries no
     * data.
     */
    fun fetchProfileDetails(profileId: String, decorator: DECORATOR): Resource<Profile>
    /**
     * The return type is written as profiledb.ProfileIcon because the imported ProfileIcon name
     * means profileicon.ProfileIcon, the type that fetchIds returns.
     */
    suspend fun fetchProfileIcons(profileType: ProfileTypeConstants, limit: Int): List<profiledb.ProfileIcon>
    suspend fun getPhotoIconForProfiles(ids: List<String>): List<ProfilePhotoIcon>
    suspend fun getProfileIdsByType(profileType: ProfileTypeConstants): List<String>
    suspend fun getProfileByIdFromCache(profileId: String): Profile?
    suspend fun getProfileDetailsASync(profileId: String): Profile?
    fun setMostPreferredAndReload(isEnabled: Boolean)
    fun loadNearMeProfiles(profileType: ProfileTypeConstants, search: AdvanceSearch?, currentLocation: String, latitude: String,
                           longitude: String, selectedPlaceText: String, extraParams: Map<String, Any> = emptyMap())
    fun loadNearMeLocation(profileType: ProfileTypeConstants, currentLocation: String, latitude: String, longitude: String,
                           extraParams: Map<String, Any> = emptyMap())
    fun getLoadedLocality(): LiveData<NearMeUIData>
    fun getContactDetails(profileId: String): LiveData<Resource<ContactDetails>>
    fun resetProfileTypes(profileTypes: List<ProfileTypeConstants>)

    /** The swipe stack's profile: the cached one, else fetched and cached. */
    suspend fun getProfile(id: String): Profile? = getProfileDetailsASync(id)

    /** The profile fetched afresh, so its relationship status is current. */
    suspend fun detail(id: String): Profile? =
        withContext(Dispatchers.IO) { fetchProfileDetails(id, DECORATOR.PROFILE_PAGE).data }

    /** Icons of the cached profiles among [ids], in the order asked. */
    suspend fun fetchIds(ids: List<String>): List<ProfileIcon> {
        // The icons are keyed by id so they are matched to ids rather than taken in the order they
        // came back. If two icons share an id, associateBy keeps the last one.
        val icons = getPhotoIconForProfiles(ids).associateBy { it.id }
        // Walking ids rather than the icons gives the asked order. An id with no icon is dropped,
        // and a repeated id yields its icon twice. For example, ids [b, a, c] with icons returned
        // only for a and b give [b, a].
        return ids.mapNotNull { icons[it] }.map { ProfileIcon(ProfileId(it.id), it.displayName, it.photo) }
    }
}
