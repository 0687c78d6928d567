/*
 * Reads the signed-in member's expiring and expired invitation lists and sends reminders through
 * InboxService. The member login is taken from preferences on every call, so a change of member
 * applies at once.
 */
package com.zalvara.android.data.network.soa_api.inbox

import com.zalvara.android.data.preference.IPreferenceHelper
import retrofit2.Retrofit
import javax.inject.Inject

/** IExpiringInterestAPI on the inbox service, for the signed-in member. */
class ExpiringInterestAPI @Inject constructor(retrofit: Retrofit, private val prefs: IPreferenceHelper) : IExpiringInterestAPI {
    private val service = retrofit.create(InboxService::class.java)

    override suspend fun getSentExpiring(): List<Invitation> = service.invitations(prefs.memberLogin, "expiring").data

    override suspend fun getExpired(): List<Invitation> = service.invitations(prefs.memberLogin, "expired").data

    /**
     * A reply without data throws IllegalStateException instead of returning null, so callers must
     * catch it.
     */
    override suspend fun remind(profileId: String): Invitation =
        service.act(prefs.memberLogin, profileId, "remind").data ?: throw IllegalStateException("No invitation for $profileId")
}
