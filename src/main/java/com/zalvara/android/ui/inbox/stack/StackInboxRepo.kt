/*
 * Implements IStackInbox.Repo on a Retrofit InboxService. Every call passes the signed-in member's
 * login, and runCatching wraps each result in Result, so callers receive failures as values.
 */
package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.data.network.soa_api.inbox.InboxService
import com.zalvara.android.data.network.soa_api.inbox.Invitation
import com.zalvara.android.data.preference.IPreferenceHelper
import retrofit2.Retrofit
import javax.inject.Inject

/** IStackInbox.Repo on the inbox service, for the signed-in member. */
class StackInboxRepo @Inject constructor(retrofit: Retrofit, private val prefs: IPreferenceHelper) : IStackInbox.Repo {
    private val service = retrofit.create(InboxService::class.java)

    override suspend fun received(): Result<List<Invitation>> = runCatching { service.invitations(prefs.memberLogin, "received").data }

    override suspend fun accept(profileId: String): Result<Invitation> = act(profileId, "accept")

    override suspend fun decline(profileId: String): Result<Invitation> = act(profileId, "decline")

    private suspend fun act(profileId: String, action: String): Result<Invitation> = runCatching {
        // A response without an invitation becomes a failure that names the profile, so accept and
        // decline succeed only when the backend returns an invitation.
        service.act(prefs.memberLogin, profileId, action).data ?: throw IllegalStateException("No invitation from $profileId")
    }
}
