/*
 * Exposes the repository's count of expired sent invitations as LiveData for the expired tab's
 * title; the LiveData is taken once, when the view model is built.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.expired

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import javax.inject.Inject

/** The expired tab's header: how many sent invitations expired. */
class ExpiredTabContainerViewModel @Inject constructor(countRepo: CountRepository) : ViewModel() {
    val expiredCount: LiveData<Int> = countRepo.count(ProfileTypeConstants.expired_sent_inbox)
}
