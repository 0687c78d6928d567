package app.profile.injection

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import core.FeatureFlags
import presentation.ProfileDetailView
import profile.detail.ProfileDetailRouter
import profile.detail.ProfileDetailUseCase
import repo.profile.PageRepository
import t70.EventTracker
import tracking.ExperimentTracker

/**
 * The profile detail presenter, holding what ProfilePresenterFactory hands it: the viewer's
 * membership tag and experiment bucket, the view and router, and the data, page and tracking
 * helpers.
 */
class ProfilePresenterImpl(
    val dataSource: ProfileDataSource,
    val profileDetailUseCase: ProfileDetailUseCase,
    val optionUseCase: IProfileOption.UseCase,
    val membershipTag: MembershipTagEnum,
    val view: ProfileDetailView,
    val router: ProfileDetailRouter,
    val pageRepository: PageRepository,
    val experimentTracker: ExperimentTracker,
    val experimentBucket: ExperimentBucket,
    val featureFlags: FeatureFlags,
    val dispatchers: AppCoroutineDispatchers,
    val eventTracker: EventTracker,
    val preferenceHelper: IPreferenceHelper,
)
