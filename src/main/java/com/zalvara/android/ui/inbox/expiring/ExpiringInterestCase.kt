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

    /** The expired tab splits into received and sent lists where it is shown (bucket C). */
    fun canShowReceivedSentTabsInExpiredTab(): Boolean = showExpiredTab()

    /** The expired tab's listing drops its sticky headers where the tab is shown (bucket C). */
    fun canHideHeadersInExpiredTab(): Boolean = showExpiredTab()

    companion object {
        const val EXPERIMENT_KEY = "expiring_interests"
    }
}
