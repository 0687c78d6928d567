package com.zalvara.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.utils.constants.AppConstants
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Base64

object ZalvaraUtils {
    /** Hides the soft keyboard shown for the view's window. */
    fun hideKeyboard(view: android.view.View) {
        val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Dark status-bar icons over the screen's light top bar; nothing without an activity. */
    @JvmStatic
    fun setLightStatusBarStyle(activity: Activity?) {
        val window = activity?.window ?: return
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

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

    /** Opens [url] in the browser; a device without one leaves the screen as it is. */
    @JvmStatic
    fun openInCustomChromeTab(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Decodes Base64 text to UTF-8; text that is not Base64 gives null. */
    @JvmStatic
    fun getBase64Decode(encoded: String): String? = try {
        String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        null
    }
}
