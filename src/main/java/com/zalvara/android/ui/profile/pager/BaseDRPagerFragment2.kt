/*
 * The base class of a daily-recommendation pager: a Fragment that holds eight late-init
 * dependencies for its pages. They are filled in from outside after construction, and reading any
 * of them before then throws UninitializedPropertyAccessException.
 */
package com.zalvara.android.ui.profile.pager

import app.carousel.views.ProfileExperimentGate
import com.zalvara.android.data.preference.AppPreferenceHelper
import androidx.fragment.app.Fragment
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import nudge.NudgeOnBoardingLauncher
import rating.AppRatingLauncher
import tracking.ExperimentTracker

/**
 * A pager of daily-recommendation pages ([F]), such as DRRedesignPagerFragment.
 * BaseDRPagerFragmentInjector sets these fields; the pager reads none of them.
 */
abstract class BaseDRPagerFragment2<F : BaseDRFragment2> : Fragment() {
    /**
     * Each field's type, not its name, says what it holds: eventHandler holds an AppRatingLauncher
     * and profileRouter a NudgeOnBoardingLauncher.
     */
    lateinit var eventHandler: AppRatingLauncher
    lateinit var experimentBucket: ExperimentBucket
    lateinit var profileRouter: NudgeOnBoardingLauncher
    lateinit var preferenceHelper: AppPreferenceHelper
    lateinit var membershipHelper: ProfileExperimentGate
    lateinit var tracker: ExperimentTracker
    lateinit var trueViewTracking: TrueViewTracking
    lateinit var truVuTracking: TruVuNewTrackingCase
}
