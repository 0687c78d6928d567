package com.zalvara.android.utils.extensions

import android.os.Bundle
import android.view.View
import java.io.Serializable

/** Converts [dp] to whole pixels for this view's display. */
fun View.dpToPx(dp: Float): Int = utils.dpToPx(context, dp)

/**
 * The map as extras: strings, numbers, booleans and serializable values keep their type, anything
 * else goes as its text; null values are stored as null strings.
 */
fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, value) ->
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
}
