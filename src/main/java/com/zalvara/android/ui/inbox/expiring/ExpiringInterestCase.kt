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

    /** A profile page's CTA tells how long an interest has left, whenever interests can expire. */
    fun showExpiringTextInCTA(): Boolean = canShowExpiringSoonInSentTab()

    /** The more-matches cards show the expiring text in their CTA under the same buckets. */
    fun showExpiringTextInCTAForMoreMatches(): Boolean = showExpiringTextInCTA()

    /** Whether the daily recommendation's photo is shortened to make room for that text. */
    fun canReduceProfileCardViewHeightInDrForExpiry(): Boolean = showExpiringTextInCTA()

    /** A profile page's CTA treats an expired interest as expired only where the expired tab is on. */
    fun canAllowExpiredCheckForRelationship(): Boolean = showExpiredTab()

    /** The "request expired" line on a profile page, whenever interests can expire (B or C). */
    fun canShowExpiredInterestTextinProfileDetails(): Boolean = canShowExpiringSoonInSentTab()

    /** The "connect expired" line on a profile page, whenever interests can expire (B or C). */
    fun canShowExpiredConnectsTextinProfileDetails(): Boolean = canShowExpiringSoonInSentTab()

    companion object {
        const val EXPERIMENT_KEY = "expiring_interests"
    }
}
