package com.zalvara.kmm.member.data.member.repository

/**
 * Whether the signed-in member holds a paid membership.
 */
enum class MembershipType { FREE, PREMIUM }
