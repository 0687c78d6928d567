/*
 * Sends one tab_selected event with the container, tab and profile-type fields.
 */
package cc0

import app.matches2.ProfileListTab
import tracking.ExperimentTracker
import javax.inject.Inject

/** Tracks the selection of a tab in a profile-list container ("MATCHES", "INVITATIONS", ...). */
class TabTrackingUseCase @Inject constructor(private val tracker: ExperimentTracker) {

    fun trackTabSelected(containerName: String?, tab: ProfileListTab) {
        // profile_type is the single type's name, else the list joined with commas, e.g. [A, B]
        // becomes "A,B", or "" when both are null.
        tracker.track(
            mapOf(
                "event_type" to "tab_selected",
                "container" to (containerName ?: ""),
                "tab" to (tab.screenName ?: tab.title),
                "profile_type" to (tab.profileType?.name ?: tab.profileTypes.orEmpty().joinToString(","))
            )
        )
    }
}
