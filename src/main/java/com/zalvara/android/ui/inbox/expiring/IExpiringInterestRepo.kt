package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.network.soa_api.inbox.Invitation

/** The member's sent invitations that are expiring or expired, and reminders on them. */
interface IExpiringInterestRepo {
    suspend fun sentExpiring(): Result<List<Invitation>>
    suspend fun expired(): Result<List<Invitation>>
    suspend fun remind(profileId: String): Result<Invitation>
}
