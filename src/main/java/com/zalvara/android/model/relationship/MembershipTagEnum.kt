package com.zalvara.android.model.relationship

/** A member's membership tier. */
enum class MembershipTagEnum {
    FREE,
    PREMIUM,
    PREMIUM_PLUS,
    VIP
}
