package com.zalvara.android.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable [id] (vector or not) in this context's theme; null when it cannot be loaded. */
fun Context.getVectorDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)
