/*
 * Pairs a view event with a profile id for PipelineViewTrackingEngine.
 */
package viewtracking

import com.zalvara.android.feature.velsara.view_tracking.Events

data class ViewTrackingEvent(val event: Events, val profileId: String)
