package com.zalvara.android.data.network.soa_api.inbox

/** The expiring-interest endpoints: sent invitations close to expiry or expired, and reminders. */
interface IExpiringInterestAPI {
    suspend fun getSentExpiring(): List<Invitation>
    suspend fun getExpired(): List<Invitation>
    /** Reminds the profile of the member's invitation; returns the invitation as it now stands. */
    suspend fun remind(profileId: String): Invitation
}
