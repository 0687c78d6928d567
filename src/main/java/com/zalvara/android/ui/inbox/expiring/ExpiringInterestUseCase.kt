/*
 * Passes calls through to the repository and, after each successful load, stores the list's size
 * in CountRepository under that inbox's type, so the counts follow every fresh fetch.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.network.soa_api.inbox.Invitation
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/** Loads the expiring and expired sent invitations, keeping their counts, and sends reminders. */
class ExpiringInterestUseCase @Inject constructor(private val repo: IExpiringInterestRepo, private val counts: CountRepository) {

    /**
     * A failure leaves the stored expiring count unchanged; an empty list sets it to 0.
     */
    suspend fun sentExpiring(): Result<List<Invitation>> =
        repo.sentExpiring().onSuccess { counts.setCount(ProfileTypeConstants.expiring_inbox, it.size) }

    suspend fun expired(): Result<List<Invitation>> =
        repo.expired().onSuccess { counts.setCount(ProfileTypeConstants.expired_sent_inbox, it.size) }

    suspend fun remind(profileId: String): Result<Invitation> = repo.remind(profileId)
}
