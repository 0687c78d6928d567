package com.zalvara.android.utils.extensions

import android.content.Intent
import android.os.Bundle

/** The bundle's values by key, as they are; empty for no bundle. */
fun Bundle?.toAnyMap(): Map<String, Any?> {
    val bundle = this ?: return emptyMap()
    @Suppress("DEPRECATION")
    return bundle.keySet().associateWith { bundle.get(it) }
}

/** The intent's extras by key, as they are. */
fun Intent.toAnyMap(): Map<String, Any?> = extras.toAnyMap()
