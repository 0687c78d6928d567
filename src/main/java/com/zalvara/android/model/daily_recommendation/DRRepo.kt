package com.zalvara.android.model.daily_recommendation

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import profiledetail.ProfileDetailRepository
import swipeapi.SwipeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.di.ScreenGapsModule
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/** Today's daily recommendations: their profile ids, from the backend. */
@Singleton
class DRRepo @Inject constructor(
    private val api: SwipeApi,
    @Named(ScreenGapsModule.SWIPE_PROFILES) private val profiles: ProfileDetailRepository,
) {
    private var ids: List<String> = emptyList()

    fun getIds(): List<String> = ids

    private val refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Loads today's ids again in the background. */
    fun refresh() {
        refreshScope.launch { load() }
    }

    /** Loads today's ids; on failure the last loaded ones stay. */
    suspend fun load(): List<String> {
        val resource = api.profiles(ProfileTypeConstants.daily_recommendations.name, 1)
        if (resource.status == Status.SUCCESS) {
            ids = resource.data?.getAsJsonArray("profile_ids")?.map { it.asString }.orEmpty()
        }
        return ids
    }

    /** How many of today's profiles the member has not contacted yet (fresh from the backend). */
    suspend fun getNotContactedProfileCount(): Int =
        ids.count { profiles.detail(it)?.relationshipActions?.contactStatus == "not_contacted" }
}
