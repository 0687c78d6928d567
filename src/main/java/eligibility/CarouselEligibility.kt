package eligibility

import app.experiments.ExperimentKey
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * Whether a list shows the premium carousel (and the alternate upgrade banner that goes with it):
 * only the matches list, for members in bucket B of the carousel experiment.
 */
class CarouselEligibility @Inject constructor(private val experiments: ExperimentKey) {

    fun isEligible(profileType: ProfileTypeConstants?): Boolean =
        profileType == ProfileTypeConstants.matches && experiments.getBucket(KEY_CAROUSEL) == ExperimentBucket.B

    companion object {
        const val KEY_CAROUSEL = "matches_premium_carousel"
    }
}
