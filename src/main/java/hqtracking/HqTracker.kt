package hqtracking

import com.zalvara.android.feature.hq_profile.HQ_Profile_Events
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking.ProjectNames
import com.zalvara.android.utils.tracking.crossplatform_snow_plow.CrossPlatformProjectTracking.TrackPayload
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/** Tracks the HQ-profile button of the matches list under the hq_profile project. */
class HqTracker @Inject constructor(private val projectTracking: CrossPlatformProjectTracking) {

    fun track(event: HQ_Profile_Events) {
        projectTracking.track(TrackPayload(ProjectNames.hq_profile, event.name, ExperimentBucket.O))
    }
}
