package homevm

import app.experiments.ExperimentKey
import app.matches2.MatchesTabFactory
import app.verification.layer.VerificationLayerLauncher
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.network.soa_api.inbox.InboxService
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase
import kotlinx.coroutines.Dispatchers
import repo.profile.ProfileDetailRepo
import retrofit2.Retrofit
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import mapper.TitleMapper
import redirection.NewInvitationNotificationRedirectionCase
import javax.inject.Singleton

/** The home screen's panels' services in the app graph that no @Inject constructor builds. */
class HomeScreenModule {
    /** The matches and requests tabs' lists, as the home screen's list panels build them. */
    fun provideMatchesTabFactory(
        titleMapper: TitleMapper,
        prefs: AppPreferenceHelper,
        preferenceUtil: PreferenceUtil,
        experiments: ExperimentKey,
        redirection: NewInvitationNotificationRedirectionCase,
        swipeInDrExperiment: ExperimentBucket,
    ): MatchesTabFactory =
        MatchesTabFactory(titleMapper, prefs, preferenceUtil, ExpiringInterestCase(experiments), redirection, swipeInDrExperiment)

    /** The list sizes that the list panels' tab titles show, one store for the app. */
    @Singleton
    fun provideCountRepository(): CountRepository = CountRepository()

    fun provideInboxService(retrofit: Retrofit): InboxService = retrofit.create(InboxService::class.java)

    fun providePremiumPitchUseCase(repo: ProfileDetailRepo, prefs: IPreferenceHelper): PremiumPitchUseCase =
        PremiumPitchUseCase(repo, prefs, Dispatchers.IO)

    fun provideVerificationLayerLauncher(): VerificationLayerLauncher = VerificationLayerLauncher()
}
