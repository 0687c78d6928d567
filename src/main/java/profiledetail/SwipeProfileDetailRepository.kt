package profiledetail

import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import profileicon.ProfileIcon
import swipeapi.SwipeApi

/**
 * The swipe stack's profiles come from the swipe endpoints; getProfile keeps them for the session.
 * Everything else is the app's profile repository.
 */
class SwipeProfileDetailRepository(private val api: SwipeApi, profiles: ProfileDetailRepository) :
    ProfileDetailRepository by profiles {
    private val gson = Gson()
    private val cache = mutableMapOf<String, Profile>()

    /** The kept profile, else loaded; null when the backend has none. */
    override suspend fun getProfile(id: String): Profile? = cache[id] ?: detail(id)

    /** Loads the profile afresh, so its relationship status is current. */
    override suspend fun detail(id: String): Profile? {
        val resource = api.profile(id)
        if (resource.status != Status.SUCCESS) return null
        return resource.data?.let { gson.fromJson(it, Profile::class.java) }?.also { cache[id] = it }
    }

    /** Icons of the profiles that could be loaded, in the order asked. */
    override suspend fun fetchIds(ids: List<String>): List<ProfileIcon> =
        ids.mapNotNull { getProfile(it) }.map { ProfileIcon(ProfileId(it.id), it.basic.displayName, it.basic.photo) }
}
