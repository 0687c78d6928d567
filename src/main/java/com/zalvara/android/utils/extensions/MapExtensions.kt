@file:JvmName("MapExtensionsKt")
package com.zalvara.android.utils.extensions

import android.os.Bundle

/** The map as string extras of a bundle. */
fun Map<String, String>.toBundle(): Bundle = Bundle().also { bundle -> forEach { (key, value) -> bundle.putString(key, value) } }
