package com.zalvara.android.model.relationship

/** Membership plans, sent by constant name. */
enum class GlobalMembership { free, premium, vip }
