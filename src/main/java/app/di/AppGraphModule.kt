package app.di

import android.content.Context
import androidx.core.content.ContextCompat
import app.banner.experiment.BannerVariantProvider
import app.banner.experiment.BannerVariantProviderImpl
import app.experiment.ExperimentBucketRequestFilter
import app.experiment.RequestFilter
import app.experiments.ExperimentKey
import app.profilecard.ResourceStringConstants
import app.tracking.email.EmailVerificationTracker
import app.tracking.malepa.MalePaTracker
import com.assameseshaadi.android.R
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.chat.meet_tab.MeetsDao
import com.zalvara.android.ui.chat.meet_tab.MeetsRoomDao
import com.zalvara.android.ui.matches.revamp.MatchesListDecorator
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao
import com.zalvara.android.utils.stringloader.IStringLoader
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import email.validation.EmailInputValidator
import executors.AppExecutors
import kotlinx.coroutines.MainScope
import payments.PaymentsFlowLauncher
import payments.PlansPaymentsFlowLauncher
import payments.gateway.PaymentGateway
import payments.gateway.UnpaidPaymentGateway
import phonebook.PhonebookDao
import predictor.SwipePredictor
import profiledb.ProfileDao
import recent.RecentProfileRepository
import recent.RecentProfileStore
import repo.profile.ProfileTypeDao
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import swipeapi.SwipeApi
import undo.PendingActionUseCase
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app-wide objects of AppGraph that no @Inject constructor builds: the backend client, the
 * database and its DAOs, the thread pools, the payment gateway and the store of experiment buckets.
 */
class AppGraphModule(private val context: Context) {

    /** The backend's address is the "api_base_url" setting, else the api_base_url resource; callbacks run on the main thread, as on a device. */
    @Singleton
    fun provideRetrofit(): Retrofit {
        val baseUrl = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
            .getString(API_BASE_URL, null) ?: context.getString(R.string.api_base_url)
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context)).build()
    }

    fun provideRoomAppDatabase(): RoomAppDatabase = RoomAppDatabase.getDatabase(context)

    fun provideProfileDao(db: RoomAppDatabase): ProfileDao = db.profileDao()

    fun provideProfileTypeDao(db: RoomAppDatabase): ProfileTypeDao = db.profileTypeDao()

    fun provideChatDataDao(db: RoomAppDatabase): ChatDataDao = db.chatDataDao()

    fun provideInboxDataDao(db: RoomAppDatabase): InboxDataDao = db.inboxDataDao()

    fun providePhonebookDao(db: RoomAppDatabase): PhonebookDao = db.phonebookDao()

    fun provideMeetsRoomDao(db: RoomAppDatabase): MeetsRoomDao = db.meetsDao()

    /** The call settings as the repositories read them: Room's DAO behind its plain interface. */
    fun provideMeetsDao(dao: MeetsRoomDao): MeetsDao = dao

    /** The app's one set of thread pools. */
    @Singleton
    fun provideAppExecutors(): AppExecutors = AppExecutors()

    fun providePaymentGateway(): PaymentGateway = UnpaidPaymentGateway()

    /** The daily stack's undo queue (its view model's and its relationship view models'), run on the app's own scope; the matches stack keeps its own. */
    @Singleton
    fun providePendingActionUseCase(): PendingActionUseCase = PendingActionUseCase(MainScope())

    /** The male PA tracker tags its events with the bucket of experiment rIMalePaAb. */
    fun provideMalePaTracker(prefs: IPreferenceHelper, experiments: ExperimentKey): MalePaTracker =
        MalePaTracker(prefs, experiments.getBucket("rIMalePaAb") ?: ExperimentBucket.A)

    /** Typed email addresses are checked with the app's message, each check tracked in the member's bucket. */
    fun provideEmailInputValidator(strings: IStringLoader, prefs: IPreferenceHelper, bucket: ExperimentBucket): EmailInputValidator =
        EmailInputValidator(strings, ResourceStringConstants(), EmailVerificationTracker(prefs, bucket))

    /** The profiles recently acted on, kept for the session. */
    @Singleton
    fun provideRecentProfileStore(): RecentProfileStore = RecentProfileRepository()

    /** A list's promo cards depend on the member's membership: premium members see none. */
    fun provideMatchesListDecorator(prefs: IPreferenceHelper): MatchesListDecorator =
        MatchesListDecorator(if (prefs.isMemberPremium()) MembershipTagEnum.PREMIUM else MembershipTagEnum.FREE, prefs)

    /** The live banner's variant follows the member's bucket of the banner experiment. */
    fun provideBannerVariantProvider(experiments: ExperimentKey): BannerVariantProvider =
        BannerVariantProviderImpl(experiments.getBucket("fenteRioBannerExperiment") ?: ExperimentBucket.A)

    /** List requests carry the experiment's extra parameters in bucket B. */
    fun provideRequestFilter(bucket: ExperimentBucket, prefs: IPreferenceHelper): RequestFilter =
        ExperimentBucketRequestFilter(bucket, prefs)

    /** Swipes read the member's own membership when they pick an action. */
    fun provideSwipePredictor(prefs: IPreferenceHelper): SwipePredictor = SwipePredictor { prefs.isMemberPremium() }

    fun providePaymentsFlowLauncher(launcher: PlansPaymentsFlowLauncher): PaymentsFlowLauncher = launcher

    /** The profile menu's actions, sent on the app's own scope so they outlive the screen. */
    fun provideProfileOptionUseCase(api: SwipeApi): IProfileOption.UseCase = ProfileOptionsUseCase(api, MainScope())

    /** Buckets as the experiment service assigned them, stored by experiment key. */
    fun provideExperimentKey(): ExperimentKey = object : ExperimentKey {
        override fun getBucket(key: String): ExperimentBucket? =
            context.getSharedPreferences(EXPERIMENTS, Context.MODE_PRIVATE).getString(key, null)
                ?.let { name -> ExperimentBucket.values().firstOrNull { it.name == name } }
    }

    /** Bucket B shows partner-preference suggestions for the values already chosen. */
    @Named("partner_prefs_suggestions")
    fun providePartnerPrefsSuggestionsBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("partner_prefs_suggestions") ?: ExperimentBucket.A

    @Named("write_message_experiment")
    fun provideWriteMessageBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("write_message_experiment") ?: ExperimentBucket.A

    @Named("whatsapp_cta_experiment")
    fun provideWhatsappCtaBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("whatsapp_cta_experiment") ?: ExperimentBucket.A

    /** An experiment bucket asked for without its experiment's name: the stored default, else A. */
    fun provideExperimentBucket(experiments: ExperimentKey): ExperimentBucket =
        experiments.getBucket("default") ?: ExperimentBucket.A

    companion object {
        const val SETTINGS = "app_settings"
        const val API_BASE_URL = "api_base_url"
        const val EXPERIMENTS = "experiments"
    }
}
