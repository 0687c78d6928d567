package com.zalvara.android.repo.counts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The latest known size of each profile list, which tab titles show. */
class CountRepository {
    private val counts = mutableMapOf<ProfileTypeConstants, MutableLiveData<Int>>()

    private fun of(type: ProfileTypeConstants) = synchronized(counts) { counts.getOrPut(type) { MutableLiveData(0) } }

    fun count(type: ProfileTypeConstants): LiveData<Int> = of(type)

    fun setCount(type: ProfileTypeConstants, count: Int) = of(type).postValue(count)
}
