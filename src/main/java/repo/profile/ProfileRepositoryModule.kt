package repo.profile

import androidx.lifecycle.MutableLiveData
import batchapi.BatchApi
import bulkinterest.BulkInterestTriggerProvider
import chatmessages.ChatMessageRepository
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.ErrorLabelRepository
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.tracking.MostPreferredTracking
import com.zalvara.android.ui.chat.meet_tab.MeetsDao
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao
import com.zalvara.android.utils.AppCoroutineDispatchers
import executors.AppExecutors
import liveevent.LiveEvent
import onboardingapi.OnboardingApi
import personalitytags.PersonalityTagsSaveProfile
import phonebook.PhonebookDao
import profileapi.ProfileDetailApi
import profiledb.ProfileDao
import profiledetail.ProfileDetailRepository
import javax.inject.Named
import javax.inject.Singleton

/**
 * The profile repository for the graph: one ProfileDetailRepo per graph, asked for by its class or
 * as ProfileDetailRepository. The streams it posts into are provided by name, one each per graph,
 * so whoever observes them asks for the same name and gets the repository's own instance.
 */
class ProfileRepositoryModule {

    /** The "most preferred" matches switch as the repository last set it. */
    @Singleton
    @Named(MOST_PREFERRED_TOGGLE)
    fun provideMostPreferredToggle(): MutableLiveData<Boolean> = MutableLiveData()

    /** Whether the server triggered the matches coach mark, posted with each matches page. */
    @Singleton
    @Named(COACH_MARK_TOGGLE)
    fun provideCoachMarkToggle(): LiveEvent<Boolean> = LiveEvent()

    /** The matches page's toggle layer: whether to show it, and the most-preferred count. */
    @Singleton
    @Named(NUDGE_ENABLE)
    fun provideNudgeEnableEvent(): LiveEvent<Pair<Boolean, Int>> = LiveEvent()

    /** Built here, as the graph tells generic types apart only by name. Its suspend reads run on io. */
    @Singleton
    fun provideProfileDetailRepo(
        executors: AppExecutors,
        prefs: IPreferenceHelper,
        profileDao: ProfileDao,
        phonebookDao: PhonebookDao,
        pageRepo: PageRepository,
        profileTypeDao: ProfileTypeDao,
        profileDetailApi: ProfileDetailApi,
        @Named(MOST_PREFERRED_TOGGLE) mostPreferredToggle: MutableLiveData<Boolean>,
        profileListCountRepo: CountsRepository,
        prefUtil: PreferenceUtil,
        errorLabelRepo: ErrorLabelRepository,
        profileInvitationDataDao: InboxDataDao,
        chatDataDao: ChatDataDao,
        chatMessageRepository: ChatMessageRepository,
        mostPreferredTracking: MostPreferredTracking,
        imageFetcher: ProfileImageFetcher,
        meetsDao: MeetsDao,
        onboardingApi: OnboardingApi,
        bulkInterestTriggerProvider: BulkInterestTriggerProvider,
        batchApi: BatchApi,
        @Named(COACH_MARK_TOGGLE) coachMarkToggle: LiveEvent<Boolean>,
        @Named(NUDGE_ENABLE) isNudgeEnableLiveEvent: LiveEvent<Pair<Boolean, Int>>,
        personalityTagsSaveProfile: PersonalityTagsSaveProfile,
        dispatchers: AppCoroutineDispatchers,
    ): ProfileDetailRepo = ProfileDetailRepo(
        executors, prefs, profileDao, phonebookDao, pageRepo, profileTypeDao, profileDetailApi, mostPreferredToggle,
        profileListCountRepo, prefUtil, errorLabelRepo, profileInvitationDataDao, chatDataDao, chatMessageRepository,
        mostPreferredTracking, imageFetcher, meetsDao, onboardingApi, bulkInterestTriggerProvider, batchApi,
        coachMarkToggle, isNudgeEnableLiveEvent, personalityTagsSaveProfile, dispatchers.networkIO
    )

    fun provideProfileDetailRepository(repo: ProfileDetailRepo): ProfileDetailRepository = repo

    companion object {
        const val MOST_PREFERRED_TOGGLE = "most_preferred_toggle"
        const val COACH_MARK_TOGGLE = "coach_mark_toggle"
        const val NUDGE_ENABLE = "nudge_enable"
    }
}
