package events

import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events

/** Asks the host screens to move to another part of the app; [data] carries its argument. */
data class NavigationEvent(val event: Events, val data: String)
