package app.carousel.views

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * Every flag here is true only when the bucket is B.
 */
class ProfileExperimentGate @Inject constructor(val experimentBucket: ExperimentBucket) {
    val isCarouselEnabled :Boolean
        get() = isExperimentActive
    val isCarouselAllowed :Boolean
        get() = isExperimentActive
    val isCarouselPinned :Boolean
        get() = isExperimentActive
    val isCarouselShown :Boolean
        get() = isExperimentActive
    val isCarouselActive :Boolean
        get() = isExperimentActive
    /**
     * Same rule as isEligibleForAction and isEligibleForCarousel: a preferred profile type and
     * bucket B.
     */
    fun isEligibleForHiding(profileType: ProfileTypeConstants): Boolean = isPreferredProfileType(profileType) && isExperimentActive
    val isCarouselVisible :Boolean
        get() = isExperimentActive
    /** Similar profiles are offered only in bucket B. */
    fun isEnabled(): Boolean = isExperimentActive

    private val isExperimentActive :Boolean
        get() = ExperimentBucket.B.equals(experimentBucket)
    fun isEligibleForAction(profileType : ProfileTypeConstants) : Boolean {
        return isPreferredProfileType(profileType) && isExperimentActive
    }

    fun isEligibleForCarousel(profileType: ProfileTypeConstants): Boolean = isPreferredProfileType(profileType) && isExperimentActive

    /** In bucket B the promo banner of the lists is left out. */
    val isPromoBannerDisabled: Boolean
        get() = isExperimentActive

    /** In bucket B similar profiles come as rows inside the list instead of a separate screen. */
    val isSimilarInlineEnabled: Boolean
        get() = isExperimentActive

    /** In bucket B a card action's result opens similar profiles for that card. */
    val isSimilarOnActionEnabled: Boolean
        get() = isExperimentActive

    /** Similar profiles are offered for the preferred profile types, in bucket B. */
    fun isSimilarSupported(profileType: ProfileTypeConstants): Boolean = isPreferredProfileType(profileType) && isExperimentActive
}
