/*
 * Keeps the latest CountsEntry for each list type and, on every update, publishes a copy of all of
 * them, so observers receive the whole map.
 */
package com.zalvara.android.repo.counts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject
import javax.inject.Singleton

/** The tab counts of the profile lists. */
@Singleton
class CountsRepository @Inject constructor() {
    private val latest = java.util.concurrent.ConcurrentHashMap<ProfileTypeConstants, CountsEntry>()
    private val counts = MutableLiveData<Map<ProfileTypeConstants, CountsEntry>>(emptyMap())

    fun getCounts(): LiveData<Map<ProfileTypeConstants, CountsEntry>> = counts

    /** The last count stored for [type]; null before any. */
    fun getCount(type: ProfileTypeConstants): CountsEntry? = latest[type]

    fun updateCount(type: ProfileTypeConstants, entry: CountsEntry) {
        latest[type] = entry
        // Posting a fresh copy means later writes to latest never change a map an observer already
        // holds. Back-to-back posts may reach observers as only the last one.
        counts.postValue(HashMap(latest))
    }
}
