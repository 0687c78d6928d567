package similar

import javax.inject.Inject
import com.google.gson.JsonObject
import com.justadeveloper96.helpers.arch.Status
import swipeapi.SwipeApi

/** Loads the profiles like a given one, shown in a carousel after a connect. */
class SimilarProfileUsecase @Inject constructor(private val api: SwipeApi) {
    /** The backend's list of similar profiles, or null when it could not be loaded. */
    suspend fun load(request: SimilarProfileRequest): List<JsonObject>? {
        val resource = api.similar(request.profileId.id)
        if (resource.status != Status.SUCCESS) return null
        return resource.data?.getAsJsonArray("profiles")?.map { it.asJsonObject }
    }

    /** The similar profiles with their count; null when they could not be loaded. */
    suspend fun getSimilarProfiles(request: SimilarProfileRequest): SimilarProfiles? = load(request)?.let(::SimilarProfiles)
}

/** Similar profiles as the backend lists them. */
class SimilarProfiles(val profiles: List<JsonObject>) {
    val totalCount: Int get() = profiles.size
}
