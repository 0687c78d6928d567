package com.zalvara.android.ui.profile.detail.data

/** Near-me lists are searched around a location. */
fun ProfileTypeConstants.isNearMe(): Boolean = this == ProfileTypeConstants.near_me
