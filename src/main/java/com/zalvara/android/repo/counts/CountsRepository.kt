package com.zalvara.android.repo.counts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The tab counts of the profile lists. */
class CountsRepository {
    private val counts = MutableLiveData<Map<ProfileTypeConstants, CountsEntry>>(emptyMap())

    fun getCounts(): LiveData<Map<ProfileTypeConstants, CountsEntry>> = counts

    fun updateCount(type: ProfileTypeConstants, entry: CountsEntry) {
        counts.postValue(counts.value.orEmpty() + (type to entry))
    }
}
