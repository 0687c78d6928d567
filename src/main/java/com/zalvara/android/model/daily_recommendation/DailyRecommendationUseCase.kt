package com.zalvara.android.model.daily_recommendation

import android.content.Context
import journey.EventJourney
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Progress through today's daily recommendations: how far the member has reviewed, and the
 * profiles marked to be skipped in later lists.
 */
@Singleton
class DailyRecommendationUseCase @Inject constructor(private val drRepo: DRRepo, private val context: Context) {
    private var reviewed = 0
    private val skipped = linkedMapOf<String, EventJourney>()

    /** The position of the last card acted on, or -1. */
    var lastActionPosition = -1
        private set

    /** The card at [position] (from 0) was reviewed, and so were all before it. */
    fun updateReviewedCount(position: Int) {
        reviewed = maxOf(reviewed, position + 1)
        lastActionPosition = position
    }

    fun resetLastActionPosition() {
        lastActionPosition = -1
    }

    /** Only a card of today's list, not yet marked, can be marked for skip. */
    fun canMarkForSkip(position: Int): Boolean {
        val id = drRepo.getIds().getOrNull(position) ?: return false
        return id !in skipped
    }

    fun markForSkip(profileId: String, eventJourney: EventJourney) {
        skipped[profileId] = eventJourney
    }

    fun getSkipped(): Set<String> = skipped.keys

    fun getRemainingItemsToBeViewed(): Int = maxOf(drRepo.getIds().size - reviewed, 0)

    /** Today's empty list was seen: until tomorrow it comes with search offered. */
    fun markNoRecommendationAsViewed() {
        context.applicationContext.getSharedPreferences(DailyRecommendationViewModel.PREFS, Context.MODE_PRIVATE)
            .edit().putLong(DailyRecommendationViewModel.KEY_NO_DR_VIEWED_DAY, DailyRecommendationViewModel.today()).apply()
    }
}
