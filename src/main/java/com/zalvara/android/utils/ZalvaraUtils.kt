package com.zalvara.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.utils.constants.AppConstants

object ZalvaraUtils {
    private val counts = mutableMapOf<Int, Int>()
    private val countEvents = MutableLiveData<Map<Int, Int>>()

    /** The app-wide badge counts by index, posted after each change that fires an event. */
    fun getCountEvents(): LiveData<Map<Int, Int>> = countEvents

    /** Changes badge [index] by [type] ([value] is used by SPECIFICVALUE); never below zero. */
    @Synchronized
    fun countUpdateAndFireEvent(index: Int, type: AppConstants.COUNT_TYPE, value: Int, fireEvent: Boolean) {
        val current = counts[index] ?: 0
        counts[index] = when (type) {
            AppConstants.COUNT_TYPE.INCREMENT -> current + 1
            AppConstants.COUNT_TYPE.DECREMENT -> maxOf(current - 1, 0)
            AppConstants.COUNT_TYPE.SPECIFICVALUE -> maxOf(value, 0)
        }
        if (fireEvent) countEvents.postValue(counts.toMap())
    }
}
