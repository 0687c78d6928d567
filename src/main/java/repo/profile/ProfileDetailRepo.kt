/*
 * Loads member profile lists and single profiles from the network, caches them in local DAOs and
 * exposes them as LiveData or suspend results. A list load runs on the network executor.
 * loadProfiles first asks canLoadProfileType, which marks the type LOADING, then hands off to the
 * matches, near-me or generic paged loader. Each loader stores its page through updateProfilePage
 * or updateProfileListState and ends by publishing the call's status to pageRepo. Profiles are
 * saved by member login, with type-link rows in profileTypeDao; chats, invitations, meet settings
 * and last messages go to their own DAOs. Readers combine the type-link LiveData with pageRepo's
 * status LiveData, while the most-preferred flag lives in prefs and is mirrored into the shared
 * toggle LiveData.
 */
package repo.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getMemberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.BaseRepo
import com.zalvara.android.repo.ErrorLabelRepository
import com.zalvara.android.repo.auth.batch.BatchRequests
import com.zalvara.android.repo.chat.RealTimeChatIsMemberFilteredOut
import com.zalvara.android.repo.counts.CountsEntry
import com.zalvara.android.repo.counts.CountsRepository
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.data.ProfileType
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.MostPreferredTracking
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.chat.meet_tab.MeetSettings
import com.zalvara.android.ui.chat.meet_tab.MeetsDao
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.matches.revamp.nearme.NearMeUIData
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.NearMeLocation
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.profile.detail.data.chat.Chat
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDaoModel
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxData
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao
import com.zalvara.android.ui.profile.detail.data.isNearMe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import batchapi.BatchApi
import bulkinterest.BulkInterestTriggerProvider
import chatmapper.ChatMessageMapper
import chatmessages.ChatMessageRepository
import executors.AppExecutors
import liveevent.LiveEvent
import livedata.combineWith
import onboardingapi.OnboardingApi
import personalitytags.PersonalityTagsSaveProfile
import phonebook.PhonebookDao
import profileapi.ProfileDetailApi
import profilecard.ProfileCardData
import profiledb.ProfileDao
import profiledb.ProfileIcon
import profiledb.ProfilePhotoIcon
import profiledb.ProfileSectionsItem
import profiledetail.ProfileDetailRepository

/**
 * One repo instance holds the near-me locality and both bucket transition indexes as LiveData that
 * the loaders post into. Per-type paging and status live in pageRepo, so every loader and reader
 * of a type goes through that shared object.
 */
class ProfileDetailRepo(
        val executors: AppExecutors,
        private val prefs: IPreferenceHelper,
        private val profileDao: ProfileDao,
        private val phonebookDao: PhonebookDao,
        private val pageRepo: PageRepository,
        private val profileTypeDao: ProfileTypeDao,
        private val profileDetailApi: ProfileDetailApi,
        private val mostPreferredToggle: MutableLiveData<Boolean>,
        private val profileListCountRepo: CountsRepository,
        private val prefUtil: PreferenceUtil,
        errorLabelRepo: ErrorLabelRepository,
        private val profileInvitationDataDao: InboxDataDao,
        private val chatDataDao: ChatDataDao,
        private val chatMessageRepository: ChatMessageRepository,
        private val mostPreferredTracking: MostPreferredTracking,
        private val imageFetcher: ProfileImageFetcher,
        private val meetsDao: MeetsDao,
        private val onboardingAPI: OnboardingApi,
        private val bulkInterestTriggerProvider: BulkInterestTriggerProvider,
        private val batchApi:BatchApi,
        private val coachMarkToggle: LiveEvent<Boolean>,
        private val isNudgeEnableLiveEvent: LiveEvent<Pair<Boolean, Int>>,
        private val personalityTagsSaveProfile: PersonalityTagsSaveProfile,
        private val ioDispatcher: CoroutineDispatcher
) : BaseRepo(errorLabelRepo), ProfileDetailRepository {

    /**
     * Posted only by postNearMeLocality, after a near-me page that carries a non-null locality;
     * read through getLoadedLocality.
     */
    private val locality = MutableLiveData<NearMeUIData>()
    /**
     * Set from any loaded page that reports a near-me bucket index; pages without one leave the
     * last value in place.
     */
    private val nearMeTransitionIndex = MutableLiveData<Int>()
    private val myMatchesTransitionIndex = MutableLiveData<Int>()
    private val TAG = "ProfileDetailRepo"

    /**
     * Runs on the network executor and picks from pageRepo's state. With more pages known it
     * fetches the next one. With nothing loaded yet it does an initial load. When pages exist but
     * none remain, it does nothing.
     */
    override fun loadProfileType(profileType: ProfileTypeConstants, extraParams: Map<String, Any>) {
        executors.networkIO().execute {
            // pageData is non-null on this path, so loadProfiles sends every type, matches and
            // near-me included, through loadPagedProfiles.
            if (pageRepo.hasMorePages(profileType)) {
                loadProfiles(profileType, pageRepo.getNextPagingData(profileType), extraParams = extraParams)
            } else if (pageRepo.getLoadedPageCount(profileType) <= 0) {
                loadProfiles(profileType, extraParams = extraParams)
            }
        }
    }

    /**
     * Every call resets the type's paginator and loaded flags before loading, so the search
     * results replace the list instead of adding to it.
     */
    override fun loadProfileListWithSearch(profileType: ProfileTypeConstants, search: AdvanceSearch?, extraParams: Map<String, Any>) {
        executors.networkIO().execute {
            reloadProfilesWithSearch(profileType, search, extraParams)
        }
    }

    private fun reloadProfilesWithSearch(profileType: ProfileTypeConstants, search: AdvanceSearch?, extraParams: Map<String, Any>) {
        loadSearchProfiles(profileType, search, extraParams)
    }

    /**
     * Reads the cached row once on the disk executor. The returned LiveData does not follow later
     * DB changes; use getProfileLiveDataById for that.
     */
    override fun getProfileLiveData(profileId: String): LiveData<Profile> {
        val liveData = MutableLiveData<Profile>()
        executors.diskIO().execute {
            postProfileById(liveData, profileId)
        }
        return liveData
    }

    /**
     * Backed directly by the DAO, so it emits again on each change to this profile's row.
     */
    fun getProfileLiveDataById(profileId: String): LiveData<Profile> =
            profileDao.getProfileLiveData(profileId)

    /**
     * Each DB emission is first completed with card data, using the current NRI-plus preference,
     * and then posted. A null row is posted as null.
     */
    override fun getProfileWithCardData(profileId: String): LiveData<Profile> {
        val liveData = MediatorLiveData<Profile>()
        liveData.addSource(profileDao.getProfileLiveDataForCard(profileId)) { profile ->
            profile?.makeProfileCardData(isMemberNriPlus())
            liveData.postValue(profile)
        }
        return liveData
    }

    /**
     * Builds on getProfileWithCardData. Null profiles are dropped in postProfileCardData, so
     * observers only receive values for existing rows.
     */
    override fun getProfileCardLiveData(profileId: String): LiveData<ProfileCardData?> {
        val liveData = MediatorLiveData<ProfileCardData?>()
        val profileLiveData = getProfileWithCardData(profileId)
        liveData.addSource(profileLiveData) { postProfileCardData(liveData, it) }
        return liveData
    }

    /**
     * Runs fetchProfileAtLocation on the network executor and discards its Resource; callers see
     * the result only through the cached profile.
     */
    override fun loadProfileAtLocation(profileId: String, decorator: DECORATOR, lat: String, long: String) {
        executors.networkIO().execute {
            fetchProfileAtLocation(profileId, decorator,lat,long)
        }
    }

    /**
     * Runs fetchProfileDetails on the network executor and ignores the returned Resource, so only
     * the DB update becomes visible.
     */
    override fun loadProfileWithDecorator(profileId: String, decorator: DECORATOR) {
        executors.networkIO().execute {
            fetchProfileDetails(profileId, decorator)
        }
    }


    /**
     * Central entry for list loads. A null pageData means a first page, and a non-null one means a
     * specific page. Both paths are gated by canLoadProfileType, so a type that is already
     * LOADING, or whose page is marked loaded, is skipped without a network call.
     */
    private fun loadProfiles(
            profileType: ProfileTypeConstants,
            pageData: PagingData? = null,
            isRefined: Boolean = false,
            searchData: AdvanceSearch? = null,
            isReload: Boolean = false,
            extraParams: Map<String, Any> = emptyMap(),
            isNudgeEnabled: Boolean = false,
            locationNearMeData: LocationNearMeData? = null
    ) {
        val memberLogin = getMemberLogin()
        // Read once per load and used only by the matches path, which sends it to the server.
        var isMostPreferredEnabled =   prefs.isMostPreferredEnabled()

        if(pageData == null){
            //initial load
            if(canLoadProfileType(profileType, 1)){
                // Cleared before fetching so the type can accept later pages after this first page
                // replaces the list.
                pageRepo.setAllLoaded(profileType,false)
                // Matches and near-me first pages use dedicated endpoints. All other types go to
                // the generic paged loader without paging data.
                if(profileType == ProfileTypeConstants.matches){
                    loadMatchesPage(profileType, memberLogin, isMostPreferredEnabled, isRefined, isNudgeEnabled)
                }else if(profileType.isNearMe()){
                    loadNearMePage(profileType,memberLogin,null,locationNearMeData)
                }else{
                    loadPagedProfiles(profileType, memberLogin, null, isRefined, searchData,extraParams)
                }
            }
        }else{
            // Paged loads are checked against the requested page number, for example pageToLoad =
            // 3 is skipped when page 3 is already loaded.
            if(canLoadProfileType(profileType, pageData.pageToLoad)){
                if(profileType.isNearMe()){
                    // For near-me types isReload lands in the appendNearMeProfile position, so a
                    // reload from resetAndReload first empties the stored near-me list before the
                    // page is fetched.
                    loadPagedProfiles(profileType, memberLogin, pageData, isRefined,searchData,extraParams,isReload)
                }else{
                    loadPagedProfiles(profileType, memberLogin, pageData, isRefined,searchData,extraParams)
                }
            }
        }
    }

    /**
     * Synchronized on this repo. A type is loadable only when its status is not LOADING and the
     * requested page is not yet marked loaded. A loadable type is published as LOADING at once, so
     * a second check rejects overlapping loads of this type while the call runs.
     */
    @Synchronized
    private fun canLoadProfileType(profileType: ProfileTypeConstants, pageToLoad:Int): Boolean {
        val canLoad = pageRepo.getStatus(profileType) != Status.LOADING && !pageRepo.isPageLoaded(profileType, pageToLoad)
        if (canLoad) publishResource(profileType, Resource.loading(null))
        return canLoad
    }

    /**
     * Performs the blocking network call on the calling thread, so callers run it on the network
     * executor. Data from the page is stored before the status is published, so observers seeing
     * SUCCESS find the rows already written.
     */
    private fun loadPagedProfiles(
            profileType: ProfileTypeConstants,
            memberLogin: String,
            pageData: PagingData?,
            isRefined: Boolean,
            searchData: AdvanceSearch?,
            extraParams: Map<String, Any>,
            appendNearMeProfile:Boolean = false
    ) {

        // When set, the type's link rows are replaced with an empty list before the request, so
        // the fetched page rebuilds the list from scratch.
        if (appendNearMeProfile)
        storeProfiles(profileType,  listOf(), true)

        val result:Resource<ProfileListPage>

       // Bulk-interest lists come from the onboarding API, keyed by trigger type; every other type
       // uses the profile list endpoint with search data and extra params.
       if (profileType == ProfileTypeConstants.bulk_interest){
            val memberLogin = prefs.getMemberLogin()
            val lastSeen = bulkInterestTriggerProvider.getTriggerType()
           // Without a recorded trigger type the request falls back to the weekly trigger.
           val lastseen = if(lastSeen!= null){
               lastSeen
           }else{
               OnboardingRepo.TriggerType.weeklyTrigger
           }
           result = onboardingAPI.getBulkInterestProfiles(memberLogin = memberLogin, lastSeen = lastseen,pageData = pageData)
        }else{
           result = profileDetailApi.getProfiles(memberLogin, profileType,pageData,searchData,extraParams)
       }

        // On failure data is null and nothing is stored; only the error status is published below.
        result.data?.let {
            updateProfilePage(profileType, it, isRefined)
            // Featured profiles sent along with the page replace the featured list (isRefined true
            // acts as reset), reset its paginator and skip its count update.
            it.featured?.let { featuredProfiles->
                updateProfileListState(ProfileTypeConstants.featured, featuredProfiles, true, updateCount = false, paginator =  null, count = null)
            }

            /**
             * extract gated banner data and store
             */
            applyGatedBanner(it)
            // Transition indexes are posted only when present, so a page without them leaves the
            // previous index visible.
            it.nearMeBucketTransitionIndex?.apply {
                nearMeTransitionIndex.postValue(this)
            }

            it.myMatchesBucketTransitionIndex?.apply {
                myMatchesTransitionIndex.postValue(this)
            }
        }

        // The page body is already persisted, so only the status and error travel to pageRepo,
        // leaving the DB as the single data source for readers.
        val baka = result.passWithoutData()

        publishResource(profileType, baka)
    }

    private fun loadNearMeWithSearch(
        currentLocation: String,
        latitude: String,
        longitude: String,
        selectedPlaceText: String,
        profileType: ProfileTypeConstants,
        search: AdvanceSearch?,
        extraParams: Map<String, Any>
    )
    {
        loadNearMeSearchProfiles(profileType, search, extraParams, locationNearMeData = LocationNearMeData(currentLocation, latitude, longitude, selectedPlaceText))
    }

    /**
     * First-page loader for near-me types. It clears the stored list, fetches without paging data
     * using the optional location, replaces the list with the result, then publishes the status.
     */
    private fun loadNearMePage(
        profileType: ProfileTypeConstants,
        memberLogin: String,
        pageData: PagingData?,
        locationNearMeData: LocationNearMeData?
    ){

        publishResource(profileType, Resource.loading(null))

        // Always true from loadProfiles, which calls this only for the initial load.
        if (pageData == null) {
            storeProfiles(profileType, listOf(), true)
        }

        val result = profileDetailApi.getNearMeProfiles(memberLogin,null,locationNearMeData)
        result.data?.let {
            // isRefined is passed as true, so storeProfiles treats the page as a reset and
            // replaces the type's links.
            updateProfilePage(profileType, it, true)
            applyGatedBanner(it)
            // Only posts when the page names a locality; a manual location type is flagged
            // case-insensitively.
            postNearMeLocality(it.nearMeLocation)

            it.nearMeBucketTransitionIndex?.apply {
                nearMeTransitionIndex.postValue(this)
            }

            it.myMatchesBucketTransitionIndex?.apply {
                myMatchesTransitionIndex.postValue(this)
            }
        }

        publishResource(profileType, result.passWithoutData())
    }

    /**
     * First-page loader for matches. Besides storing profiles, it syncs the server's
     * most-preferred switch into prefs, raises the nudge and coach-mark events, and saves the
     * page's search key for later refine.
     */
    private fun loadMatchesPage(
        profileType: ProfileTypeConstants,
        memberLogin: String,
        isMostPreferredEnabled: Boolean,
        isRefined: Boolean,
        isNudgeEnabled: Boolean
    ) {

        // Repeats the LOADING status canLoadProfileType already published; observers receive it a
        // second time.
        publishResource(profileType, Resource.loading(null))

        val result = profileDetailApi.getMatches(memberLogin, isMostPreferredEnabled,profileType ,isNudgeEnabled)

        result.data?.let {
            // Only "Y" means enabled; any other non-null value turns the preference off, and a
            // null switch leaves it as is.
            val mostPreferredEnabled = it.mostPreferenceSwitch == "Y"
            // The nudge event carries the toggle-layer flag paired with the server's count;
            // nothing is posted when the flag is absent.
            it.showMostPpToggleLayer?.let { showToggleLayer ->
                isNudgeEnableLiveEvent.postValue(Pair(showToggleLayer, it.mostPpRensatoCount))
            }
            // The coach mark fires only for an explicit true; null or false posts nothing.
            if ((it.isSystemTriggered==true)){
                coachMarkToggle.postValue(it.isSystemTriggered)
            }
            if(it.mostPreferenceSwitch != null){
                setMostPreferredEnabled(mostPreferredEnabled)
            }

            val page = it
            page.myMatchesBucketTransitionIndex?.apply {
                myMatchesTransitionIndex.postValue(this)
            }
            // With isRefined false the page is appended and the total count comes from
            // search.count, written as 0 when absent. Matches pages do not apply a gated banner
            // here.
            updateProfileListState(profileType, page.profiles ?: listOf(), isRefined, updateCount = false, paginator = page.paginator, count = page.search?.count)
            savePageKey(profileType, page)
            // Stored as a reset of the featured list with a null paginator, which makes pageRepo
            // reset the featured paging state.
            page.featured?.let { featuredProfiles ->
                updateProfileListState(ProfileTypeConstants.featured, featuredProfiles, true, updateCount = false, paginator = null, count = null)
            }
        }
        publishResource(profileType, result.passWithoutData())
    }

    private fun clearRemoteMemberCache(memberLogin:String){
        profileDetailApi.clearMemberCache(memberLogin)
    }

    /**
     * Order matters: the server is told the new preference before the refined matches reload, so
     * the reload returns lists that already reflect it.
     */
    private fun syncMatchesAsync(mostPreferredEnabled: Boolean){
        executors.networkIO().execute {
            profileDetailApi.updateMostPreferred(getMemberLogin(), mostPreferredEnabled)
            loadSearchProfiles(ProfileTypeConstants.matches, null)
            mostPreferredTracking.trackMatchCount()
        }
    }

    /**
     * All list status changes pass through here before reaching pageRepo, which is what
     * getPaginated* readers observe.
     */
    fun publishResource(profileType: ProfileTypeConstants, resource: Resource<Void>) {

        // Only failed results are relabelled. The server short code is mapped through getError
        // into a display message and header.
        if (resource.status == Status.UNSUCCESSFUL){
            val errorLabelMapping = resource
                    .errorModel
                    ?.message_shortcode
                    ?.let { getError(it) }

            // The mapped values overwrite the server's message and header, so both become null
            // when there is no short code or no mapping. A null errorModel stays null.
            resource.errorModel = resource.errorModel?.copy(
                    message = errorLabelMapping?.message,
                    header = errorLabelMapping?.header
            )
        }

        pageRepo.postResource(profileType, resource)
    }

    private fun invokeSuccess(result: (Profile) -> Unit, findByUserName: Profile) {
        result.invoke(findByUserName)
    }

    private fun invokeError(error: () -> Unit) {
        error.invoke()
    }

    /**
     * Fixed cap of 21 featured ids from the type-link table.
     */
    override fun getFeaturedProfileIds(): LiveData<List<String>> {

        return profileTypeDao.getProfileIdsWithLimit(ProfileTypeConstants.featured.toString(), 21)
    }


    /**
     * Profiles gain personality tags before insertion, so every cached list profile carries them.
     */
    private fun cacheProfiles(profileList: List<Profile>) {
        profileDao.insertProfiles(personalityTagsSaveProfile.withPersonalityTags(profileList))
    }

    /**
     * Chat and buddy lists prefetch small images and all other types semi-large ones; profiles
     * without a display picture are skipped.
     */
    private fun prefetchProfileImages(profileList: List<Profile>, profileType: ProfileTypeConstants) {
        if (profileType == ProfileTypeConstants.recent_chat || profileType == ProfileTypeConstants.buddylist_my_matches) {
            val urls = profileList.mapNotNull { it.photoDetails.displayPicture?.smallImage }
            imageFetcher.prefetch(urls)
        } else {
            val urls = profileList.mapNotNull { it.photoDetails.displayPicture?.semiLargeImage }
            imageFetcher.prefetch(urls)
        }
    }

    /**
     * A null count is stored as 0 total matches, and the match-count tracking fires on every
     * non-refined update.
     */
    private fun updateProfileListCount(profileType: ProfileTypeConstants, count: Int?, isRefined: Boolean) {
        if(!isRefined) { // count not for refined profile types
            profileListCountRepo.updateCount(profileType, CountsEntry(totalMatches = count ?: 0))
            mostPreferredTracking.trackMatchCount()
        }
    }

    private fun storeProfiles(profileType: ProfileTypeConstants, profileList: List<Profile>, isReset: Boolean) {

        // Every profile's id is replaced by its account member login, which becomes the key for
        // all DAO rows and type links written below.
        val tempProfileList = profileList.map { profile ->
            profile.copy(id = profile.account.memberlogin)
        }

        /*save phone contacts*/
        if (profileType == ProfileTypeConstants.inbox_phone_book) {

            // Profiles without phone details are skipped; for inbox_phone_book an empty list still
            // reaches insertPhoneDetails.
            val contacts = tempProfileList.mapNotNull {
                it.phoneDetails
            }

            phonebookDao.insertPhoneDetails(contacts)
        }

        // Related data is written before the profiles themselves; with isReset on recent_chat this
        // also refreshes the chat table.
        persistProfileData(tempProfileList, isReset, profileType)
        cacheProfiles(tempProfileList)
        prefetchProfileImages( tempProfileList, profileType)

        // Each link row records whether pageRepo currently treats the type as refined, which
        // postPaginatedProfileTypes filters on.
        val profileTypeList = tempProfileList.map {
            ProfileType(profileType.toString(), it.id, pageRepo.isRefined(profileType))
        }

        // An empty profileList with isReset true empties the type, which the loaders use to clear
        // a list before fetching.
        refreshProfileType(isReset, profileType, profileTypeList)
    }

    /**
     * Splits one profile list into the separate chat, invitation, meet-settings and last-message
     * stores; profileType only affects chat handling.
     */
    private fun persistProfileData(
            profileList: List<Profile>,
            isReset: Boolean,
            profileType: ProfileTypeConstants? = null
    ) {
        saveInvitations(profileList)
        saveChats(profileList, isReset, profileType)
        saveMeetSettings(profileList)
        saveLastMessages(profileList)
    }

    /**
     * Three modes: a reset replaces every link of the type, a refined type uses the refined
     * insert, and anything else is a plain insert.
     */
    private fun refreshProfileType(
            isReset: Boolean,
            profileType: ProfileTypeConstants,
            profileLinkList: List<ProfileType>
    ) {
        if (isReset) {
            profileTypeDao.replaceByType(profileType.toString(), profileLinkList)
        } else if (pageRepo.isRefined(profileType)) {
            profileTypeDao.insertRefined(profileLinkList)
        } else {
            profileTypeDao.insert(profileLinkList)
        }
    }

    /**
     * Only profiles carrying both meet settings are stored, and the insert runs even when that
     * list is empty.
     */
    private fun saveMeetSettings(profileList: List<Profile>) {
        val profileMeetSettings = profileList
                .filter {
                    it.zalvaraMeetSettings != null && it.audioMeetSettings != null
                }
                .map {
                    MeetSettings(
                            it.id,
                            it.zalvaraMeetSettings!!,
                            it.audioMeetSettings!!
                    )

                }

        meetsDao.insertZalvaraMeetStatus(
                meetSettings = profileMeetSettings
        )
    }

    /**
     * A reset of recent_chat refreshes the whole chat table and tells chatMessageRepository which
     * profile ids remain; every other case only inserts.
     */
    private fun saveChats(profileList: List<Profile>, isReset: Boolean, profileType: ProfileTypeConstants?) {
        val chats = profileList
                .filter { it.chat != null }
                .map {
                    ChatDataDaoModel(it.id, it.chat!!)
                }

        if (isReset) {
            if (ProfileTypeConstants.recent_chat == profileType) {
                chatDataDao.refresh(chats)
                chatMessageRepository.onRecentChatsReloaded(getChatProfileIds(chats))
            } else {
                chatDataDao.insert(chats)
            }
        } else {
            chatDataDao.insert(chats)
        }
    }

    private fun getChatProfileIds(chats: List<ChatDataDaoModel>): List<String> {
        return chats.map { it.profileId }
    }

    /**
     * Profiles without a last message, or whose message the mapper turns into null, are skipped.
     * The chat display name falls back to the profile's basic display name.
     */
    private fun saveLastMessages(profileList: List<Profile>) {
        val lastSeenMessages = profileList.mapNotNull {
            if (it.lastMessage != null){
                ChatMessageMapper.toChatMessage(it.lastMessage!!)?.copy(
                    displayNameChat = it.chat?.displayNameChat ?: it.basic.displayName
                )
            }else null
        }

        chatMessageRepository.insert(lastSeenMessages)
    }

    /**
     * An invitation is stored only when the profile has both invitation data and details.
     */
    private fun saveInvitations(profileList: List<Profile>) {

        val invitations = profileList.filter {
            it.invitationData != null && it.invitationDetails != null
        }.map { InboxData(it.id, it.invitationData!!, it.invitationDetails!!) }

        profileInvitationDataDao.insert(invitations)
    }

    private fun clearProfileType(profileType: ProfileTypeConstants) {
        profileTypeDao.deleteByType(profileType.toString())
    }

    private fun applyGatedBanner(it: ProfileListPage) {
        prefs.rvGatedBannerData(it.search?.gatedBannerData)
    }

    // --------------------------------------------------------------------------------------------

    override fun linkProfileTypes(profileId: String, profileTypes: List<ProfileTypeConstants>) {
        executors.diskIO().execute {
            saveProfileTypes(profileId, profileTypes)
        }
    }

    /**
     * Profile types are stored by their string form, matching the keys used by every other
     * profileTypeDao call here.
     */
    private fun saveProfileTypes(profileId: String, profileTypes: List<ProfileTypeConstants>) {
        val types = profileTypes.map { it.toString() }

        profileTypeDao.linkProfileTypes(profileId, types)
    }

    /**
     * Writes links without a refined flag and runs on the caller's thread; a reset replaces all
     * existing links of the type.
     */
    override fun saveProfileTypeIds(profileType: ProfileTypeConstants, profileIds: List<String>, isReset: Boolean) {
        val profileTypeList = profileIds.map { ProfileType(profileType.toString(), it) }

        if (isReset) {
            profileTypeDao.replaceByType(profileType.toString(), profileTypeList)
        } else {
            profileTypeDao.insert(profileTypeList)
        }
    }

    /**
     * Combines the DB profiles of a type with pageRepo's status, so a new emission comes from
     * either a DB change or a status change.
     */
    override fun getPaginatedProfiles(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<Profile>>> {

        val profilesLiveData = MediatorLiveData<Resource<PaginatedList<Profile>>>()

        val profileIds = profileTypeDao.getProfilesByType(profileType.toString())
        val paginationLiveData = pageRepo.getResourceLiveData(profileType)
        val source = profileIds.combineWith(paginationLiveData)

        // Pairs that are null, before both sources have emitted, are ignored.
        profilesLiveData.addSource(source) { pair ->
            pair?.let { mPair ->
                postPaginatedProfiles(profileType, profilesLiveData, mPair)
            }
        }

        return profilesLiveData
    }

    override fun getPaginatedIds(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>> {

        val profilesLiveData = MediatorLiveData<Resource<PaginatedList<String>>>()

        val profileIds = profileTypeDao.getProfileTypes(profileType.toString())
        val paginationLiveData = pageRepo.getResourceLiveData(profileType)
        val source = profileIds.combineWith(paginationLiveData)

        profilesLiveData.addSource(source) { pair ->
            pair?.let { mPair ->
                postPaginatedProfileTypes(profileType, profilesLiveData, mPair)
            }
        }

        return profilesLiveData
    }

    override fun getProfileIdsPaged(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>> {

        val profilesLiveData = MediatorLiveData<Resource<PaginatedList<String>>>()

        val profileIds = profileTypeDao.getProfileIdsByType(profileType.toString())
        val paginationLiveData = pageRepo.getResourceLiveData(profileType)
        val source = profileIds.combineWith(paginationLiveData)

        profilesLiveData.addSource(source) { pair ->
            pair?.let { mPair ->
                postPaginatedIds(profileType, profilesLiveData, mPair)
            }
        }

        return profilesLiveData
    }

    override fun getMyMatchesBucketTransitionIndex(): LiveData<Int> = myMatchesTransitionIndex

    override fun getNearMeBucketTransitionIndex(): LiveData<Int> = nearMeTransitionIndex

    /**
     * The next page number is computed from the size of the list held in the DB, so it follows the
     * rows actually stored.
     */
    private fun postPaginatedProfiles(profileType: ProfileTypeConstants, profilesLiveData: MediatorLiveData<Resource<PaginatedList<Profile>>>, mPair: Pair<List<Profile>, Resource<Void>>) {
        val profiles = mPair.first
        val resource = mPair.second

        val profileList = PaginatedList(profiles, pageRepo.getNextPageNumber(profileType, profiles.size))

        //for some reason, ignore at the moment if list is empty and last status is success
        if (
                resource.status == Status.SUCCESS
                && profiles.isEmpty()
                && pageRepo.getNextPageNumber(profileType, profiles.size) != 0
        ) {
            // A null count counts as non-zero, so the empty emission is dropped unless the stored
            // total is exactly 0 or there is no next page.
            val listCount = profileListCountRepo.getCount(profileType)
            if (listCount?.totalMatches != 0) {
                return
            }
        }

        profilesLiveData.postValue(resource.modifyData(profileList))
    }

    private fun postPaginatedProfileTypes(profileType: ProfileTypeConstants, profilesLiveData: MediatorLiveData<Resource<PaginatedList<String>>>, mPair: Pair<List<ProfileType>, Resource<Void>>) {
        // For a refined type only links flagged refined are shown, which hides rows kept from the
        // unrefined list.
        val profileTypeStrings = if (pageRepo.isRefined(profileType)) {
            mPair.first.filter { it.refined }.map { it.profileId }
        } else {
            mPair.first.map { it.profileId }
        }

        val resource = mPair.second
        val profileTypeList = PaginatedList(profileTypeStrings, pageRepo.getNextPageNumber(profileType, profileTypeStrings.size))

        //for some reason, ignore at the moment if list is empty and last status is success
        if (
                resource.status == Status.SUCCESS
                && profileTypeStrings.isEmpty()
                && pageRepo.getNextPageNumber(profileType, profileTypeStrings.size) != 0
        ) {
            val listCount = profileListCountRepo.getCount(profileType)
            if (listCount?.totalMatches != 0) {
                return
            }
        }

        profilesLiveData.postValue(resource.modifyData(profileTypeList))
    }

    /**
     * Same gate as postPaginatedProfiles, applied to a plain id list from getProfileIdsByType.
     */
    private fun postPaginatedIds(profileType: ProfileTypeConstants, profilesLiveData: MediatorLiveData<Resource<PaginatedList<String>>>, mPair: Pair<List<String>, Resource<Void>>) {
        val profileTypeStrings = mPair.first
        val resource = mPair.second
        val profileTypeList = PaginatedList(profileTypeStrings, pageRepo.getNextPageNumber(profileType, profileTypeStrings.size))

        //for some reason, ignore at the moment if list is empty and last status is success
        if (
                resource.status == Status.SUCCESS
                && profileTypeStrings.isEmpty()
                && pageRepo.getNextPageNumber(profileType, profileTypeStrings.size) != 0
        ) {
            val listCount = profileListCountRepo.getCount(profileType)
            if (listCount?.totalMatches != 0) {
                return
            }
        }

        profilesLiveData.postValue(resource.modifyData(profileTypeList))
    }

    /**
     * Refreshes the most-preferred toggle on the disk executor while the reload runs separately on
     * the network executor; the two are not ordered.
     */
    override fun reloadProfileType(profileType: ProfileTypeConstants) {
        refreshMostPreferredState()
        executors.networkIO().execute {
            resetAndReload(profileType)
        }
    }

    private fun resetAndReload(profileType: ProfileTypeConstants) {
        pageRepo.resetPages(profileType)
        pageRepo.resetState(profileType)
        // Passing page-1 paging data takes the paged branch of loadProfiles, so matches and
        // near-me reload through loadPagedProfiles and not their first-page loaders.
        loadProfiles(profileType, pageRepo.getPagingData(profileType, 1), isReload = true)
    }

    private fun refreshMostPreferredState() {
        executors.diskIO().execute {
            mostPreferredToggle.postValue(prefs.isMostPreferredEnabled())
        }
    }

    private fun removeProfile(profileId: String){
        profileDao.deleteProfile(profileId)
    }

    /**
     * Tracking and the local preference update happen at once on the caller's thread; the server
     * update and reload follow asynchronously.
     */
    override fun setMostPreferredSwitch(isEnabled: Boolean) {
        mostPreferredTracking.trackSwitch(isEnabled)
        setMostPreferredEnabled(isEnabled)
        syncMatchesAsync(isEnabled)
    }

    /**
     * Keeps prefs and the shared toggle LiveData in step; postValue lets it run from any thread.
     */
    private fun setMostPreferredEnabled(isEnabled: Boolean) {
        prefs.setMostPreferredEnabled(isEnabled)
        mostPreferredToggle.postValue(isEnabled)
    }

    /**
     * The DAO read runs on the disk executor and both callbacks go to the main thread. Any
     * exception from the read turns into onError.
     */
    override fun getProfileById(profileId: String, onSuccess: (Profile) -> Unit, onError: () -> Unit) {
        executors.diskIO().execute {
            try {
                val findByUserName = profileDao.getProfile(profileId)
                executors.mainThread().execute {
                    invokeSuccess(onSuccess, findByUserName)
                }
            } catch (e: Exception) {
                executors.mainThread().execute {
                    invokeError(onError)
                }
            }
        }
    }

    override fun getProfileIdsLiveData(profileType: ProfileTypeConstants): LiveData<List<String>> =
            profileTypeDao.getProfileIdsByType(profileType.toString())

    override fun setProfileTypeIndex(profileType: ProfileTypeConstants, index: Int) {
        executors.diskIO().execute {
            writeProfileTypeIndex(profileType, index)
        }
    }

    /**
     * The value is posted asynchronously, so it reaches observers just after they attach to the
     * returned shared LiveData.
     */
    override fun getMostPreferredToggleState(): LiveData<Boolean> {
        val isMostPreferredEnabled = prefs.isMostPreferredEnabled()
        mostPreferredToggle.postValue(isMostPreferredEnabled)
        return mostPreferredToggle
    }

    override fun openProfilePage(profileId: String) {
        loadProfileWithDecorator(profileId, DECORATOR.PROFILE_PAGE)
    }

    override fun getProfileDetails(profileId: String): LiveData<Resource<Profile>> {

        val profileLiveData = MediatorLiveData<Resource<Profile>>()
        // LOADING is posted first; every DB emission after that, including a null row, replaces it
        // with SUCCESS.
        profileLiveData.postValue(Resource.loading(null))

        val data = profileDao.getProfileLiveData(profileId)
        profileLiveData.addSource(data) { profile ->
            completeProfileAndPost(profileLiveData, profile)
        }

        return profileLiveData
    }

    override fun isProfileTypeRefined(profileType: ProfileTypeConstants): Boolean = pageRepo.isRefined(profileType)

    override fun removeProfileById(profileId:String){
        executors.networkIO().execute {
            removeProfile(profileId)
        }
    }

    override fun removeProfileTypeAsync(profileType:ProfileTypeConstants){
        executors.diskIO().execute {
            clearProfileType(profileType)
        }
    }

    override fun fetchProfilesByIds(profileList: List<String>) {
        executors.networkIO().execute {
            fetchAndStoreProfilesByIds(profileList)
        }
    }

    /**
     * Blocking call. Each returned profile takes its map key as id and is saved with personality
     * tags, but its chats, invitations and messages are not persisted.
     */
    private fun fetchAndStoreProfilesByIds(profileIdList: List<String>) {
        val memberLogin = getMemberLogin()

        // Fetch and cache profiles from api
        profileDetailApi.getProfilesByIds(memberLogin, profileIdList)?.data?.let {
            val profileList = mutableListOf<Profile>()
            for ((key, value) in it.data) {
                profileList.add(value.copy(id = key))
            }
            profileDao.insertProfiles(personalityTagsSaveProfile.withPersonalityTags(profileList))
        }
    }

    /* Posts the cached profile as loading, then observes it from the db */
    override fun fetchProfileResource(profileId: String) : LiveData<Resource<Profile>> {
        val liveData = MediatorLiveData<Resource<Profile>>()

        executors.diskIO().execute {
            loadProfileFromCache(liveData, profileId)
        }
        return liveData
    }

    /**
     * Runs on the disk executor. addSource must run on the main thread, so the DB observation is
     * attached there after the cached value is posted.
     */
    private fun loadProfileFromCache(profileLiveData: MediatorLiveData<Resource<Profile>>, profileId: String) {
        try {
            // If the read throws, the catch below skips attaching the DB source, and the LiveData
            // keeps whatever was posted before.
            profileLiveData.postValue(Resource.loading(profileDao.getProfile(profileId)))
            executors.mainThread().execute {
                fetchProfileFromDb(profileLiveData, profileId)
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun fetchProfileFromDb(profileLiveData: MediatorLiveData<Resource<Profile>>, profileId: String) {
        profileLiveData.addSource(profileDao.getProfileLiveData(profileId)) { completeProfileAndPost(profileLiveData, it)}
    }

    /**
     * Every emission is completed with the member's gender, NRI-plus flag and, only when the
     * member's photo status is one of the four listed, the member's image path.
     */
    private fun completeProfileAndPost(profileLiveData: MediatorLiveData<Resource<Profile>>, it: Profile?) {
        val isMyPhotoProtected = listOf(
                PhotoStatus.show_photo,
                PhotoStatus.password,
                PhotoStatus.when_i_contact,
                PhotoStatus.only_when_i_contact
        ).map { it.toString() }.contains(prefs.memberInfo.photoGraphStatus)

        val imagePath = if (isMyPhotoProtected) prefs.memberInfo.imagePath else null
        // A null profile skips completion but is still posted as SUCCESS with null data.
        it?.makeCompleteProfile(prefs.memberInfo.gender, imagePath, isMemberNriPlus())
         profileLiveData.postValue(Resource.success(it))
    }

    /**
     * Sends one batch request with two keyed parts, the profile data and the filtered-out check,
     * and returns the filtered-out part whether or not the profile was found.
     */
    override fun getRealTimeChatFilteredOut(profileId: String):RealTimeChatIsMemberFilteredOut?{
        val memberLogin = getMemberLogin()

        // The map keys name the batch parts; the response exposes them as profileData and
        // isFilteredOutData.
        val payload = mapOf(
            "profileData" to BatchRequests.RecentChatProfileData(memberLogin, profileId),
            "isFilteredOutData" to BatchRequests.RecentChatIsFilteredProfileData(memberLogin, profileId),
        )

        val response = batchApi.fetchFilteredProfileById(memberLogin, payload)

        response.data?.profileData?.data?.let {
            val profile = it.get(profileId)

            // When the profile is present its chat is rebuilt with zero or false defaults for
            // missing counts. The filter result must then hold at least one entry, whose receiver
            // flag is copied into the chat.
            profile?.let {profileData ->

                val updatedChat = Chat(
                    hideMessage = profileData.chat?.hideMessage ?: false,
                    unreadChatCount = profileData.chat?.unreadChatCount ?: 0,
                    unreadMessagesCount = profileData.chat?.unreadMessagesCount ?: 0,
                    unreadVideoCallCount = profileData.chat?.unreadVideoCallCount ?: 0,
                    displayNameChat = profileData.chat?.displayNameChat,
                    hideMessageInWindow = profileData.chat?.hideMessageInWindow,
                    filteredOutByReceiver = response.data!!.isFilteredOutData.data[0].receiver_filtered_out
                )
                // Create a new profile object with the updated chat
                val updatedProfile = profileData.copy(id = profileId, chat = updatedChat)


                // Stored without reset, so the chat row is inserted and the recent-chat list is
                // not refreshed.
                persistProfileData(listOf(updatedProfile),false)
                profileDao.insertProfile(personalityTagsSaveProfile.withPersonalityTag(updatedProfile))
            }
        }
        return response.data?.isFilteredOutData
    }

    /**
     * One-shot read on the disk executor; the LiveData does not follow later changes to the rows.
     */
    override fun getProfilesLiveData(ids: List<String>): LiveData<List<ProfilePhotoIcon>> {

        val profilesLiveData = MutableLiveData<List<ProfilePhotoIcon>>()
        executors.diskIO().execute { profilesLiveData.postValue(profileDao.getPhotoIcons(ids)) }

        return profilesLiveData
    }

    private fun postProfileById(liveData: MutableLiveData<Profile>, profileId: String) {
        val profile = profileDao.getProfile(profileId)
        liveData.postValue(profile)
    }

    /**
     * Blocking call made on the caller's thread. A successful profile is re-keyed by member login,
     * its related data saved, and then the profile inserted with personality tags.
     */
    fun fetchProfileAtLocation(profileId: String, decorator: DECORATOR, lat: String, long: String): Resource<Profile> {

        val response = profileDetailApi.getProfileWithLocation(getMemberLogin(),profileId,decorator,lat,long)

        response.data?.let {
            val profile = it.copy(id = it.account.memberlogin)
            persistProfileData(listOf(profile),false)
            profileDao.insertProfile(personalityTagsSaveProfile.withPersonalityTag(profile))
        }

        // Returns the network response as received, so its data still has the id the server sent
        // and not the re-keyed copy.
        return response
    }

    override fun getProfileFromCache(profileId: String): Profile? {
        return  profileDao.getProfile(profileId)
    }

    override fun clearProfileTypeCache(it: ProfileTypeConstants) {
        pageRepo.clear(it)
    }

    /**
     * The member login is read on the caller's thread before the disk-executor task runs, so the
     * task clears the cache for the member logged in at call time.
     */
    override fun clearMemberData() {
        val memberLogin = getMemberLogin()

        executors.diskIO().execute {
            clearRemoteMemberCache(memberLogin)
        }
    }

    /**
     * Marks the type as not fully loaded so a later load can fetch again, and refreshes the toggle
     * from prefs.
     */
    override fun resetProfileTypeState(profileType: ProfileTypeConstants) {
        pageRepo.setAllLoaded(profileType,false)
        refreshMostPreferredState()
    }

    /**
     * Unlike resetAndReload, pages already marked loaded stay in place; only the all-loaded flag
     * and paginator are reset.
     */
    override fun resetProfileType(profileType: ProfileTypeConstants) {
        pageRepo.setAllLoaded(profileType,false)
        pageRepo.resetPaginator(profileType)
    }

    override fun updateChatStatus(profileId: String, chatStatus: ChatStatus, chatId: String){
        profileDao.updateChatStatus(profileId, chatStatus.toString(), chatId)
    }

    override fun updateAllSections(){
        executors.diskIO().execute {
            updateSections()
        }
    }

    /**
     * Rewrites every stored section list: sections that are both astro data and gamified lose
     * their title and fields, and all others are kept unchanged.
     */
    private fun updateSections() {
        val profileSections: List<ProfileSectionsItem> = profileDao.getAllSections()
        val updatedSectionList = mutableListOf<ProfileSectionsItem>()
        profileSections.forEach {
            val sectionList: MutableList<Section> = mutableListOf()
            it.sections.forEach {
                var sectionObj = it
                if (it.isAstroDataSection()){
                    if (it.isGamified()){
                        sectionObj = it.copy(title = null, fields = null)
                    }
                }
                sectionList.add(sectionObj)
            }
            updatedSectionList.add(ProfileSectionsItem(it.profileId,sectionList))
        }
        profileDao.updateSections(updatedSectionList)
    }

    /**
     * Same flow as fetchProfileAtLocation without coordinates; the response goes back unchanged.
     */
    override fun fetchProfileDetails(profileId: String, decorator: DECORATOR): Resource<Profile> {

        val response = profileDetailApi.getProfileWithLocation(getMemberLogin(),profileId,decorator)

        response.data?.let {
            val profile = it.copy(id = it.account.memberlogin)
            persistProfileData(listOf(profile),false)
            profileDao.insertProfile(personalityTagsSaveProfile.withPersonalityTag(profile))
        }

        return response
    }

    override suspend fun fetchProfileIcons(profileType: ProfileTypeConstants, limit: Int): List<ProfileIcon> {
        return withContext(ioDispatcher) {
            profileTypeDao.getProfileIcons(profileType, limit)
        }
    }
    override suspend fun getPhotoIconForProfiles(ids: List<String>): List<ProfilePhotoIcon> {
        return withContext(ioDispatcher) {
            profileDao.getPhotoIcons(ids)
        }
    }

    suspend fun loadPhotoIconsForProfiles(ids: List<String>): List<ProfilePhotoIcon> {
        return withContext(ioDispatcher) {
            profileDao.getPhotoIcons(ids)
        }
    }

    /**
     * Runs on the caller's coroutine context and keys on the enum name, whereas the other DAO
     * calls here use toString().
     */
    override suspend fun getProfileIdsByType(
        profileType: ProfileTypeConstants
    ): List<String> {
        return profileDao.getProfileIdsByType(profileType.name)
    }


    override suspend fun getProfileByIdFromCache(profileId: String): Profile? {
        return withContext(ioDispatcher) {
            profileDao.getProfilesById(profileId).getOrNull(0)
        }
    }

    /**
     * Checks the local DB first; only a missing profile triggers a network fetch, and the fetched
     * profile is stored before being returned. A failed fetch returns null.
     */
    override suspend fun getProfileDetailsASync(profileId: String): Profile? {
        return withContext(ioDispatcher) {
            var response = profileDao.findProfile(profileId)

            if ( response == null){
                val remoteMemberResponse =
                    profileDetailApi.getMemberProfile(
                        getMemberLogin(),
                        profileId
                    )
                response = remoteMemberResponse.data
                    ?.let { it.copy(id = it.account.memberlogin) }
                response?.let {
                    val profile = it.copy(id = it.account.memberlogin)
                    profileDao.insertProfile(personalityTagsSaveProfile.withPersonalityTag(profile))
                }
            }
            response
        }
    }

    // --------------------------------------------------------------------------------------------

    override fun setMostPreferredAndReload(isEnabled: Boolean) {
        // The refined matches load runs synchronously on the caller's thread, unlike
        // setMostPreferredSwitch, which defers it to the network executor.
        setMostPreferredEnabled(isEnabled)
        loadSearchProfiles(ProfileTypeConstants.matches, null, isNudgeEnabled = true)
    }

    override fun loadNearMeProfiles(
        profileType: ProfileTypeConstants,
        search: AdvanceSearch?,
        currentLocation: String,
        latitude: String,
        longitude: String,
        selectedPlaceText: String,
        extraParams: Map<String, Any>
    ) {
        executors.networkIO().execute {
            loadNearMeWithSearch(currentLocation, latitude, longitude, selectedPlaceText, profileType, search, extraParams)
        }
    }

    /**
     * Same page choice as loadProfileType, with the location passed on; only an initial near-me
     * load sends it to the near-me endpoint.
     */
    override fun loadNearMeLocation(
        profileType: ProfileTypeConstants,
        currentLocation: String,
        latitude: String,
        longitude: String,
        extraParams: Map<String, Any>
    ) {
        executors.networkIO().execute {
            val locationNearMeData = LocationNearMeData(currentLocation, latitude, longitude)
            if (pageRepo.hasMorePages(profileType)) {
                loadProfiles(profileType, pageRepo.getNextPagingData(profileType), extraParams = extraParams, locationNearMeData = locationNearMeData)
            } else if (pageRepo.getLoadedPageCount(profileType) <= 0) {
                loadProfiles(profileType, extraParams = extraParams, locationNearMeData = locationNearMeData)
            }
        }
    }

    /**
     * Resetting the paginator and all-loaded flag first makes loadProfiles treat this as a
     * first-page refined load that replaces the stored list.
     */
    private fun loadSearchProfiles(profileType: ProfileTypeConstants, search: AdvanceSearch?, extraParams: Map<String, Any> = emptyMap(), isNudgeEnabled: Boolean = false) {
        resetProfileType(profileType)
        loadProfiles(profileType, isRefined = true, searchData = search, extraParams = extraParams, isNudgeEnabled = isNudgeEnabled)
    }

    /**
     * Near-me version of loadSearchProfiles; the location always reaches the first-page near-me
     * loader.
     */
    private fun loadNearMeSearchProfiles(profileType: ProfileTypeConstants, search: AdvanceSearch?, extraParams: Map<String, Any> = emptyMap(), isNudgeEnabled: Boolean = false, locationNearMeData: LocationNearMeData) {
        resetProfileType(profileType)
        loadProfiles(profileType, isRefined = true, searchData = search, extraParams = extraParams, isNudgeEnabled = isNudgeEnabled, locationNearMeData = locationNearMeData)
    }
    private fun postNearMeLocality(nearMeLocation: NearMeLocation?) {
        nearMeLocation?.let {
            val locality = nearMeLocation.locality
            if (locality != null)
                // A type equal to "manual", in any case, flags the locality as chosen by hand.
                this.locality.postValue(NearMeUIData(locality, "manual".equals(it.type, true)))
        }
    }
    override fun getLoadedLocality(): LiveData<NearMeUIData> {
        return locality
    }

    /**
     * The stored string is parsed with toBoolean, so only "true" in any case counts; a missing
     * preference gives false.
     */
    private fun isMemberNriPlus() = prefUtil.getPreference("is_member_nri_plus")?.toBoolean() ?: false

    private fun getMemberLogin(): String = prefs.memberInfo.memberLogin

    private fun writeProfileTypeIndex(profileType: ProfileTypeConstants, index: Int) {
        profileTypeDao.updateIndex(profileType.toString(), index)
    }

    // Posts placeholder contact details after a fixed delay
    private fun fetchContactDetailsDelayed(liveData: MutableLiveData<Resource<ContactDetails>>) {
        Thread.sleep(4000)
        liveData.postValue(Resource.success(
                ContactDetails(
                        "czffdaw",
                        "zwda",
                        "DWdaDa",
                        "DDa"
                )
        ))
    }

    /**
     * LOADING is posted before the background task starts, so observers see it first.
     */
    override fun getContactDetails(profileId: String): LiveData<Resource<ContactDetails>> {
        val liveData = MutableLiveData<Resource<ContactDetails>>()
        liveData.postValue(Resource.loading(null))

        executors.networkIO().execute {
            fetchContactDetailsDelayed(liveData)
        }

        return liveData
    }

    /**
     * Flattens a profile into card fields: age, height and mother tongue join into one
     * comma-separated string, a missing caste becomes empty, and gating defaults to false.
     */
    private fun postProfileCardData(liveData: MediatorLiveData<ProfileCardData?>, mProfile: Profile?) {
        mProfile?.let {
            liveData.postValue(ProfileCardData(
                    profileId = it.account.memberlogin,
                    memberName = it.basic.displayName,
                    memberDetails = listOf(it.briefInfo.age, it.briefInfo.height, it.briefInfo.motherTongue).joinToString(),
                    religionInfo = it.briefInfo.caste ?: "",
                    profession = it.briefInfo.locationInfo,
                    photographStatus = it.photoDetails.photoStatus,
                    photoGrading = it.photoDetails.displayStatus,
                    imagePath = it.photoDetails.displayPicture?.mediumImage,
                    actionButton = it.relationshipActions.block_connect,
                    justJoined = it.relationshipActions.just_joined,
                    isRtvGated = it.profileFlags?.isRvGated ?: false,
                    canCommunicate = it.relationshipActions.canCommunicate,
                    isMale = it.basic.isMale,
                    profileType = GenderEnum.getEnum(it.basic.gender),
                    maskNudeImage = it.other.maskNewProfile,
                    contactStatus = it.relationshipActions.contactStatus
            ))
        }
    }

    /**
     * isRefined acts as the reset flag for storeProfiles and also decides whether the count is
     * written.
     */
    private fun updateProfileListState(profileType: ProfileTypeConstants, profileList: List<Profile>, isRefined: Boolean, updateCount: Boolean, paginator: Paginator?, count: Int? = null) {
        storeProfiles(profileType, profileList, isRefined)
        updateProfileListCount(profileType, count, isRefined)
        updatePaginator(paginator, profileType)
    }

    /** Records the page's search key (its search-results id), which refine opens the list with. */
    private fun savePageKey(profileType: ProfileTypeConstants, page: ProfileListPage) {
        // The page number defaults to 1, so a matches page with a search key but no paginator is
        // stored as page 1's paging data.
        page.searchKey?.let { pageRepo.putPage(profileType, page.paginator?.currentPage ?: 1, PagingData(it)) }
    }

    /**
     * A null paginator resets the type's paging state in pageRepo and does not keep the old one.
     */
    private fun updatePaginator(paginator: Paginator?, profileType: ProfileTypeConstants) {
        if (paginator == null) {
            pageRepo.resetPaginator(profileType)
        } else {
            pageRepo.updatePaginator(profileType, paginator)
        }
    }

    override fun resetProfileTypes(profileTypes: List<ProfileTypeConstants>) {
        executors.networkIO().execute {
            resetTypes(profileTypes)
        }
    }

    /**
     * Resets each type's paging state, then reloads all of them in one multi-list request.
     */
    private fun resetTypes(profileTypes: List<ProfileTypeConstants>) {
        profileTypes.forEach { resetProfileType(it) }
        loadMultiTypes(profileTypes, true)
    }

    private fun loadMultiTypes(profileTypes: List<ProfileTypeConstants>, isRefined: Boolean) {
        val memberLogin = getMemberLogin()

        // Each type that passes is marked LOADING at once; types that are already loading or have
        // page 1 loaded are left out of the request.
        val list = profileTypes.filter { canLoadProfileType(it, 1) }

        list.forEach {
            // Every requested type is cleared before the call, so a failed request leaves those
            // lists empty.
            storeProfiles(it, listOf(), true)
        }

        // One request covers all loadable types; each list present in the response is stored under
        // its matching profile type.
        val multiTypePage = profileDetailApi.getMultipleProfileLists(memberLogin, list).data

        if (multiTypePage != null) {
            multiTypePage.most_preferred?.let { updateProfilePage(ProfileTypeConstants.most_preferred, it, isRefined) }
            multiTypePage.preferred?.let { updateProfilePage(ProfileTypeConstants.preferred, it, isRefined) }
            multiTypePage.discoveryRecentlyJoinedViewed?.let { updateProfilePage(ProfileTypeConstants.discovery_recently_joined_viewed, it, isRefined) }
            multiTypePage.discoveryRecentlyJoinedUnViewed?.let { updateProfilePage(ProfileTypeConstants.discovery_recently_joined_unviewed, it, isRefined) }
            multiTypePage.discoveryPremiumUnViewed?.let { updateProfilePage(ProfileTypeConstants.discovery_premium_unviewed, it, isRefined) }
            multiTypePage.discoveryPremiumViewed?.let { updateProfilePage(ProfileTypeConstants.discovery_premium_viewed, it, isRefined) }
            multiTypePage.broaderUnViewed?.let { updateProfilePage(ProfileTypeConstants.broader_unviewed, it, isRefined) }
            multiTypePage.broaderViewed?.let { updateProfilePage(ProfileTypeConstants.broader_viewed, it, isRefined) }
            multiTypePage.reverseViewed?.let { updateProfilePage(ProfileTypeConstants.reverse_viewed, it, isRefined) }
            multiTypePage.reverseUnViewed?.let { updateProfilePage(ProfileTypeConstants.reverse_unviewed, it, isRefined) }
            // The recent-visitors page also supplies the gated banner data.
            multiTypePage.recentVisitorsUnViewed?.let {
                updateProfilePage(ProfileTypeConstants.recent_visitors, it, isRefined)
                applyGatedBanner(it)
            }
            multiTypePage.ignoredUnViewed?.let { updateProfilePage(ProfileTypeConstants.ignored, it, isRefined) }
            multiTypePage.blockedUnViewed?.let { updateProfilePage(ProfileTypeConstants.blocked, it, isRefined) }
            multiTypePage.recentlyViewedUnViewed?.let { updateProfilePage(ProfileTypeConstants.recently_viewed, it, isRefined) }
        }

        // SUCCESS is published for every requested type whether or not the request returned data.
        list.forEach {
            publishResource(it, Resource.success(null))
        }
    }

    /**
     * Shared by the paged, near-me and multi-list loaders: stores the profiles (isRefined acting
     * as reset), updates the paginator and search key, then the count.
     */
    private fun updateProfilePage(profileType: ProfileTypeConstants, page: ProfileListPage, isRefined: Boolean) {
        val profileList = page.profiles ?: listOf()
        val paginator = page.paginator

        storeProfiles(profileType, profileList, isRefined)
        updatePaginator(paginator, profileType)
        savePageKey(profileType, page)

        val isRefinedProfileType = pageRepo.isRefined(profileType)

        // The search count wins over the paginator's total, for example search.count 40 with
        // totalCount 55 stores 40.
        val count = page.search?.count ?: page.paginator?.totalCount

        // Uses pageRepo's refined state, not the isRefined argument, so the count is written only
        // when the type itself is not refined.
        updateProfileListCount(profileType, count, isRefinedProfileType)
    }
}
