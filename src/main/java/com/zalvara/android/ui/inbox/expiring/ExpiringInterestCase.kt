package com.zalvara.android.ui.inbox.expiring

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

/**
 * The expiring-interests experiment: bucket A keeps the old inbox; B shows the expiring-soon list
 * in the sent tab; C also shows the expired tab.
 */
class ExpiringInterestCase(private val experiments: ExperimentKey) {
    private fun bucket() = experiments.getBucket(EXPERIMENT_KEY) ?: ExperimentBucket.A

    fun canShowExpiringSoonInSentTab(): Boolean = bucket() == ExperimentBucket.B || bucket() == ExperimentBucket.C

    fun showExpiredTab(): Boolean = bucket() == ExperimentBucket.C

    /** Whether a contacted profile's CTA bar carries the "interest expires in..." text (B and C). */
    fun showExpiringTextInCTA(): Boolean = bucket() == ExperimentBucket.B || bucket() == ExperimentBucket.C

    /** Whether the daily recommendation's photo is shortened to make room for that text. */
    fun canReduceProfileCardViewHeightInDrForExpiry(): Boolean = showExpiringTextInCTA()

    companion object {
        const val EXPERIMENT_KEY = "expiring_interests"
    }
}
