package com.zalvara.android.model.daily_recommendation

/** What the daily-recommendation screen shows. */
sealed class DRStates {
    object Loading : DRStates()

    /** Today's list (profile ids and add-on cards), opened at [currentPosition]. */
    data class ShowProfiles(val ids: List<String>, val currentPosition: Int) : DRStates()

    /** Today's list was finished earlier. */
    object ViewedAll : DRStates()

    /** Today's list was finished just now. */
    object ViewedAllNow : DRStates()

    /** No recommendations yet; the next ones come in [timeLeft] milliseconds. */
    data class NoRecommendation(val timeLeft: Long) : DRStates()

    /** As [NoRecommendation], once the member has seen it: search is offered meanwhile. */
    data class NoRecommendationWithSearch(val timeLeft: Long) : DRStates()
}
