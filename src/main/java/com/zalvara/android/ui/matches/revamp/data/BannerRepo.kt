package com.zalvara.android.ui.matches.revamp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import banner.BannerItem
import banner.BannerRequest
import com.zalvara.android.data.preference.PreferenceUtil
import executors.AppExecutors
import items.DisplayItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import promotions.PromotionalApi

/**
 * The banners of the matches lists. [invoke] returns the live list and fetches it once from the
 * promotions service; [resetBanners] forgets what was fetched so the next [invoke] asks again.
 * A failed fetch leaves the list empty, so the lists show profiles only.
 */
class BannerRepo @Inject constructor(
    private val prefs: PreferenceUtil,
    private val api: PromotionalApi,
    private val executors: AppExecutors,
    private val bannerTracking: BannerTracking,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val banners = MutableLiveData<List<DisplayItem>>()

    @Volatile
    private var fetched = false

    operator fun invoke(): LiveData<List<DisplayItem>> {
        if (!fetched) {
            fetched = true
            val request = BannerRequest(prefs.getMemberLogin())
            executors.networkIO().execute {
                val result: List<BannerItem> = try {
                    val response = api.banners(request).execute()
                    if (response.isSuccessful) response.body().orEmpty() else emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                banners.postValue(result.sortedBy { it.position })
            }
        }
        return banners
    }

    fun resetBanners() {
        fetched = false
        banners.value = emptyList()
    }
}
