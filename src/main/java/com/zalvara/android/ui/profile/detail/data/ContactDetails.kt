package com.zalvara.android.ui.profile.detail.data

/** A profile's contact details as View Contact shows them. */
data class ContactDetails(val name: String, val mobile: String, val email: String, val callTime: String)
