package navigation

import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events

/** A move between screens: a matches-stack event with its value, or a named screen. */
open class NavigationEvent(val event: Events?, val value: String) {
    class Screen(val name: String) : NavigationEvent(null, name)
}
