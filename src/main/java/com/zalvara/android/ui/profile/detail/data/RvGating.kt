package com.zalvara.android.ui.profile.detail.data

/** A recent visitor whose profile stays hidden until the member upgrades. */
fun isRvGated(profileFlags: Profile.ProfileFlags?): Boolean = profileFlags?.isRvGated == true
