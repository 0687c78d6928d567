package com.zalvara.android.ui.profile.detail.data

/** A member's profile as the listings load it. */
class Profile(val profileId: String = "")
