package similar

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One similar-profiles visit: [start] is called when the member opens similar profiles, so the
 * profiles seen can be counted per visit.
 */
@Singleton
class SimilarProfileSession @Inject constructor() {
    var startedAt: Long = 0L
        private set

    var viewedCount: Int = 0
        private set

    val isActive: Boolean
        get() = startedAt != 0L

    fun start() {
        startedAt = System.currentTimeMillis()
        viewedCount = 0
    }

    fun onProfileViewed() {
        if (isActive) viewedCount++
    }
}
