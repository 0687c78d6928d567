@file:JvmName("BundleExtensionsKt")
package com.zalvara.android.utils.extensions

import android.content.Intent
import android.os.Bundle

/** The bundle's values as text, by key; null values are left out. */
fun Bundle?.toMap(): Map<String, String> {
    if (this == null) return emptyMap()
    return keySet().mapNotNull { key -> @Suppress("DEPRECATION") get(key)?.let { key to it.toString() } }.toMap()
}

/** The intent's extras as text, by key; an intent without extras gives an empty map. */
fun Intent?.toMap(): Map<String, String> = this?.extras.toMap()
