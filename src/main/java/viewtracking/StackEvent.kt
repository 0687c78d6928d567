/*
 * Pairs a matches-stack view event with the id of its profile.
 */
package viewtracking

import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events

data class StackEvent(val event: Events, val profileId: String)
