package com.zalvara.android.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** The drawable [id], vector or not, inflated for this context's theme; null when it can't be had. */
fun Context.getVectorDrawable(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)
