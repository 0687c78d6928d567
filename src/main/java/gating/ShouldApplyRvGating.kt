package gating

import app.experiments.ExperimentBuckets
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import javax.inject.Inject

/**
 * Whether the profiles of a list are gated for recent-visitor (RV) gating: a free member in the
 * experiment's B bucket sees his recent visitors' profiles hidden until he upgrades. Premium
 * members and the A bucket never are, and no other list is.
 */
class ShouldApplyRvGating @Inject constructor(
    private val prefs: IPreferenceHelper,
    private val experimentBuckets: ExperimentBuckets,
) {
    fun shouldApply(profileType: ProfileTypeConstants): Boolean =
        profileType == ProfileTypeConstants.recent_visitors &&
            !prefs.isMemberPremium() &&
            experimentBuckets.getRvGatingBucket(prefs) == ExperimentBucket.B
}
