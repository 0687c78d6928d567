package com.zalvara.android.data.preference

/** The signed-in member as stored at login: login id and premium status ("true" when premium). */
data class MemberInfo(val memberLogin: String, val premiumStatus: String?)
