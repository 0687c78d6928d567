package flags

import app.experiments.ExperimentKey
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/** The experiment switches of the matches lists, read from the buckets the experiment service assigned. */
class ListingFlags @Inject constructor(private val experiments: ExperimentKey) {

    /** Bucket B loads the list over shimmer placeholders on a white background. */
    fun isShimmerEnabled(): Boolean = experiments.getBucket(KEY_SHIMMER) == ExperimentBucket.B

    /** The member was put in the HQ-profile button experiment at all (any bucket). */
    fun isHqCtaExperimentOn(): Boolean = experiments.getBucket(KEY_HQ_CTA) != null

    /** Bucket B shows the HQ-profile button on the matches list. */
    fun isHqCtaEnabled(): Boolean = experiments.getBucket(KEY_HQ_CTA) == ExperimentBucket.B

    companion object {
        const val KEY_SHIMMER = "listing_shimmer"
        const val KEY_HQ_CTA = "listing_hq_cta"
    }
}
