package com.zalvara.android.utils.extensions

import android.content.Intent

/** The intent's extras as text (each value's toString); empty for no intent or no extras. */
fun Intent?.toMap(): Map<String, String> {
    val extras = this?.extras ?: return emptyMap()
    val map = LinkedHashMap<String, String>()
    for (key in extras.keySet()) {
        @Suppress("DEPRECATION")
        extras.get(key)?.let { map[key] = it.toString() }
    }
    return map
}
