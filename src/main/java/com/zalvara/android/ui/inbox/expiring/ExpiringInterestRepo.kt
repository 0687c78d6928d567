/*
 * Wraps each expiring-interest API call in runCatching, so a thrown exception comes back as a
 * failed Result for the caller to inspect instead of propagating.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.network.soa_api.inbox.IExpiringInterestAPI
import com.zalvara.android.data.network.soa_api.inbox.Invitation
import javax.inject.Inject

/** IExpiringInterestRepo on the API; a failed request gives a failed Result. */
class ExpiringInterestRepo @Inject constructor(private val api: IExpiringInterestAPI) : IExpiringInterestRepo {
    /**
     * The API's list is returned as it came; an empty list is still a success.
     */
    override suspend fun sentExpiring(): Result<List<Invitation>> = runCatching { api.getSentExpiring() }

    override suspend fun expired(): Result<List<Invitation>> = runCatching { api.getExpired() }

    override suspend fun remind(profileId: String): Result<Invitation> = runCatching { api.remind(profileId) }
}
