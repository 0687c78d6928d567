package com.zalvara.android.utils.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Shows a drawable resource cropped to a circle, as profile pictures are shown. */
fun ImageView.loadCircularResImageOfProfile(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).circleCrop().into(this)
}

/** Loads a profile picture from [url] cropped to a circle; a null url loads nothing. */
fun ImageView.loadCircularImageOfProfile(url: String?) {
    Glide.with(this).load(url).circleCrop().into(this)
}
