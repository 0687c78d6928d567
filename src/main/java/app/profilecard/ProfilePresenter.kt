/*
 * Drives a profile card. It binds a loaded Profile, turns card actions into UI states, and routes
 * the results of menu loading, photo requests and menu-option clicks back through LiveData chains.
 * onProfileLoaded posts the profile id into profileIdTrigger, whose switchMap loads the menu.
 * handleAction posts into photoRequestTrigger or profileOptionHolder, whose switchMaps call the
 * use cases. eventLiveData merges the three results and hands each to a handler that posts a state
 * on stateLiveData. Most getters read currentProfile, so a profile must be bound before they are
 * used.
 */
package app.profilecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.stringloader.IStringLoader
import albumgamification.AlbumGamificationCase
import gamificationtracking.ProfilePhotoGamificationTracker
import photogamification.ProfilePhotoGamificationPermission
import experiments.ExperimentTracker
import photorequest.PhotoRequestUseCase

open class ProfilePresenter(
    private val photoRequestUseCase: PhotoRequestUseCase,
    private val profileOptionsUseCase: IProfileOption.UseCase,
    private val stringLoader: IStringLoader,
    private val stringConstants: StringConstants,
    private val tracker: ExperimentTracker,
    private val preferenceUtil: PreferenceUtil,
    private val albumGamificationCase: AlbumGamificationCase,
    private val allowProfilePhotoGamification: ProfilePhotoGamificationPermission,
    private val profilePhotoGamificationTracker: ProfilePhotoGamificationTracker,
    private val expiringTagUseCase: ExpiringTagUseCase
): BaseProfileCardViewModel<Profile>(), SceneBinderDefaults {

    /**
     * Stays null until setProfileType is called. A null type is never equal to expired_sent_inbox,
     * so filterMenus keeps the remind and cancel menus.
     */
    private var profileType: ProfileTypeConstants? = null
    /**
     * Each posted holder restarts optionClickLiveData's switchMap, so only the result of the
     * latest click reaches onProfileResultStatus.
     */
    protected val profileOptionHolder by lazy { MutableLiveData<IProfileOption.UseCase.ProfileOptionDataHolder>() }
    private val optionClickLiveData by lazy { profileOptionHolder.switchMap { profileOptionsUseCase.onProfileMenuOptionClick(it) } }
    private val photoRequestTrigger by lazy { MutableLiveData<String>() }
    /**
     * eventJourney is read each time the trigger fires, not when the chain is built, so a request
     * carries the journey that is current at send time.
     */
    private val photoRequestLiveData by lazy { photoRequestTrigger.switchMap { photoRequestUseCase.sendPhotoRequest(it, this@ProfilePresenter.eventJourney) } }
    /**
     * A MediatorLiveData subscribes to its sources only while it has an active observer, so the
     * three chains run only while observeState is observed. Being lazy, it is built on first
     * access from observeState or emitEvent. A value posted to a trigger before then is held by
     * that MutableLiveData and is delivered once observation starts.
     */
    private val eventLiveData by lazy {
        MediatorLiveData<ProfileCardEvent>().apply {
            addSource(profileMenuLiveData) { onMenusLoaded(it) }
            addSource(photoRequestLiveData) { onPhotoRequestResult(it) }
            addSource(optionClickLiveData) { onProfileResultStatus(it) }
        }
    }


    /**
     * Refers to profileIdTrigger, which is declared further down. Both are lazy, so the order of
     * declaration does not matter at run time.
     */
    private val profileMenuLiveData by lazy { profileIdTrigger.switchMap {profileOptionsUseCase.getProfileMenu(it)} }
    /**
     * Null until the first menu result arrives. postMenuList does nothing while it is null.
     */
    protected var profileMenus: List<ProfileMenu>? = null

    private val profileIdTrigger by lazy { MutableLiveData<String>() }

    open fun setProfileType(profileTypeConstants: ProfileTypeConstants) {
        profileType = profileTypeConstants
    }

    open fun setOptionMode(optionMode: ProfileOptionsUseCase.OptionMode) {
        profileOptionsUseCase.setOptionMode(optionMode)
    }

    override fun isSameProfile(
        currentData: Profile,
        newData: Profile
    ): Boolean {
        return currentData.id == newData.id
    }

    override fun postPhotoGallery() {
        // Everything below reads currentProfile, which exists only once a profile has been bound.
        if (!profileLoaded) {
            return
        }

        val albumtag = eventJourney.toString()
        val labels: ArrayList<String>?
        trackAction("album_view")
        // Nothing is posted when the photo count is hidden or when no photo has an image of the
        // needed size. For example, medium images [a, null, b] give the labels [a, b].
        if (currentProfile.photoDetails.shouldShowPhotoCount) {
            if (albumGamificationCase.invoke()) {
                labels = ArrayList(currentProfile.photoDetails.photos.mapNotNull { it.mediumImage })
                labels.takeIf { it.isNotEmpty() }?.let {
                    // On the album-gamification path, a restricted card gets IdleState instead of
                    // the photo list.
                    if (isRestricted) {
                        stateLiveData.postValue(IdleState)
                    } else {
                        stateLiveData.postValue(ShowMediumPhotos(it))
                    }

                }
            } else {
                labels = ArrayList(currentProfile.photoDetails.photos.mapNotNull { it.largeImage })
                labels.takeIf { it.isNotEmpty() }?.let { stateLiveData.postValue(ShowLargePhotos(it)) }
            }
        }
    }

    open fun canShowTag(): Boolean = expiringTagUseCase.canShowTag()
    open fun canShowSentExpiringTag(): Boolean = expiringTagUseCase.canShowSentExpiringTag(profileType = profileType)

    /**
     * An action type not listed below, such as "report", has no effect.
     */
    override fun handleAction(actionType: String, param: Map<String, String>?, showSpamPopup: Boolean, viewText: String) {
        when (actionType) {
            "openChat" -> {
                trackAction("chat")
                // An inactive member gets an error with an empty header instead of the chat map.
                if (preferenceUtil.isMemberActive()) {
                    val miniData = currentProfile.toMiniData()
                    val chatData = LinkedHashMap<String, Any>()
                    // These two entries are enum ordinals, so reordering those enum constants
                    // changes the numbers the receiver gets.
                    chatData["parent_source"] = AppConstants.PANEL_ITEMS.CARD_VIEW.ordinal
                    chatData["source"] = AppConstants.PARENT_SOURCE.PROFILE_DATA.ordinal
                    chatData["memberlogin"] = miniData.memberlogin
                    // The image path is only passed on when the profile has one
                    miniData.image_path?.let { chatData["ImagePathForChat"] = it }
                    chatData["LastOnlineStatus"] = miniData.lastonlinestatus
                    chatData["ImageStatusForChat"] = miniData.photograph_status
                    chatData["ChatStatus"] = miniData.chat_status
                    chatData["display_name"] = miniData.display_name

                    stateLiveData.postValue(ParentActionMap(chatData))
                } else {
                    stateLiveData.postValue(
                        ErrorState(
                            "",
                            stringLoader.getStringResource(stringConstants.chatUnavailableStringId())
                        )
                    )
                }
            }
            "upgrade" -> stateLiveData.postValue(ShowProfileUpgradeState(param))
            "open_add_photo_layer" -> {
                profilePhotoGamificationTracker.triggerPhotoGamificationEvent(
                    ProfilePhotoGamificationEvent.profile_photo_gamification_add_photo_cta,
                    this@ProfilePresenter.eventJourney.eventRef()
                )
                stateLiveData.postValue(IdleState)
            }
            "requestPhoto" -> {
                trackAction("photo_request")
                // The result comes back through photoRequestLiveData into onPhotoRequestResult,
                // not from this call.
                photoRequestTrigger.postValue(this.profileId)

            }

            "view_similar_profile" -> {
                stateLiveData.postValue(ShowSimilarProfile(currentProfile))
            }
            "shortlist", "un_shortlist",
            "cancel", "remind",
            "unblock", "block",
            "decline", "dont_show_again" -> {
                // The holder carries the id, action, params and journey, so the use case can act
                // on the click without reading presenter state.
                val holder = IProfileOption.UseCase.ProfileOptionDataHolder(this.profileId, actionType, param, this.eventJourney)
                profileOptionHolder.postValue(holder)
            }
        }
    }

    private fun canCancelExpiredSent(): Boolean {
        /** The cancel action is hidden for expired sent inbox profiles */
        return (ProfileTypeConstants.expired_sent_inbox != profileType)
    }

    private fun canRemindExpiredSent(): Boolean {
        /** The remind action is hidden for expired sent inbox profiles */
        return (ProfileTypeConstants.expired_sent_inbox != profileType)
    }

    /**
     * Keeps the input order and can drop only remind and cancel, and only when profileType is
     * expired_sent_inbox. For example, [shortlist, remind, cancel] for an expired sent inbox
     * profile becomes [shortlist].
     */
    private fun filterMenus(menus: List<ProfileMenu>): List<ProfileMenu> {
        val ret = ArrayList<ProfileMenu>()
        menus.forEach {
            var isAdd = true
            when (it.action) {
                "remind" -> isAdd = canRemindExpiredSent()
                "cancel" -> isAdd = canCancelExpiredSent()
            }

            if (isAdd) ret.add(it)
        }
        return ret
    }

    override fun onActionClick(actionType: String) {
        // A click from the card is handled like an action that has no params and no popup.
        handleAction(actionType, null, false, "")
    }

    private fun onMenusLoaded(menus: List<ProfileMenu>) {
        profileMenus = menus
        // A null or empty menu list tells the card to hide its menu.
        if (profileMenus.isNullOrEmpty()) {
            stateLiveData.postValue(ShowMenuState(false))

        } else {
            stateLiveData.postValue(ShowMenuState(true))
        }
    }

    /**
     * bindProfile must run first, because the next lines read currentProfile. Posting the id
     * starts the menu load through profileMenuLiveData.
     */
    open fun onProfileLoaded(profile: Profile) {
        bindProfile(profile)
        expiringTagUseCase.setProfile(profile = profile)
        profileIdTrigger.postValue(currentProfile.id)
        val imageUrl = profile.photoDetails.displayPicture?.semiLargeImage
        // A missing or blank picture is tracked as an empty image
        if (imageUrl.isNullOrBlank()) {
            trackAction(TrackableEvent.image_empty.toString(), true)
        }

    }

    /**
     * An action not listed here gets an empty label. The block and unblock labels depend on the
     * profile's gender.
     */
    protected open fun getMenuActionLabel(profileAction: String): String {
        return when (profileAction) {
            "shortlist" -> stringLoader.getStringResource(stringConstants.shortlistStringId())
            "un_shortlist" -> stringLoader.getStringResource(stringConstants.stringIdR())
            "dont_show_again" -> stringLoader.getStringResource(stringConstants.dontShowAgainStringId())
            "cancel" -> stringLoader.getStringResource(stringConstants.cancelStringId())
            "remind" -> stringLoader.getStringResource(stringConstants.remindStringId())
            "report" -> stringLoader.getStringResource(stringConstants.reportStringId())
            "view_similar_profile" -> stringLoader.getStringResource(stringConstants.viewSimilarStringId())
            "unblock" -> {
                if (isMale) {
                    stringLoader.getStringResource(stringConstants.unblockStringId())
                } else {
                    stringLoader.getStringResource(stringConstants.unblockAlternateStringId())

                }
            }
            "block" -> {
                if (isMale) {
                    stringLoader.getStringResource(stringConstants.blockMaleStringId())
                } else {
                    stringLoader.getStringResource(stringConstants.blockFemaleStringId())
                }
            }

            "decline" -> {
                stringLoader.getStringResource(stringConstants.declineStringId())
            }
            else -> ""
        }
    }

    /**
     * Labels are applied before filtering, and the tracking event fires only once menus have
     * loaded. For example, loaded menus [shortlist, remind] for an expired sent inbox profile post
     * a single shortlist entry that carries its string label.
     */
    override  fun postMenuList() {
        profileMenus?.let {

            val updatedMenuList = ArrayList<ProfileMenu>()
            it.forEach {
                updatedMenuList.add(it.copy(label = getMenuActionLabel(it.action)))

            }
            stateLiveData.postValue(ShowProfileMenus(filterMenus(updatedMenuList)))
            trackAction("profile_list_down")

        }
    }



    /**
     * A null result, or any status other than the three handled here, posts nothing.
     */
    private fun onPhotoRequestResult(result: Resource<Void>?) {

        when (result?.status) {
            Status.SUCCESS -> {
                val strFormat = if(isMale) {
                    stringLoader.getStringResource(stringConstants.photoRequestSentMaleStringId())
                } else {
                    stringLoader.getStringResource(stringConstants.photoRequestSentFemaleStringId())

                }
                // The loaded string is the format pattern, and the display name fills its
                // placeholder.
                val completionMessage = String.format(strFormat, currentProfile.basic.displayName)
                val title = stringLoader.getStringResource(stringConstants.photoRequestSentTitleStringId())
                stateLiveData.postValue(ShowPhotoRequestMessage(title, completionMessage))
            }

            // A failure whose error model is missing or has a blank message returns without
            // posting, so the card shows nothing for it.
            Status.UNSUCCESSFUL, Status.ERROR -> {
                val error = result.errorModel
                    ?.takeIf { !it.message.isNullOrBlank() } ?: return
                // Only an insufficient balance error carries the journey's evt_ref and evt_loc as
                // extras for the card.
                if (error.message_shortcode == PhotoRequestUseCase.MessageShortCode.INSUFFICIENT_BALANCE) {
                    val extras = mapOf(
                        "evt_ref" to this.eventJourney.eventRef(),
                        "evt_loc" to this.eventJourney.eventLoc()
                    )
                    stateLiveData.postValue(
                        ErrorStateWithEvent(
                            error.header,
                            error.message!!,
                            extras
                        )
                    )

                } else {
                    stateLiveData.postValue(ErrorState(error.header, error.message!!))
                }
            }
            else -> {}
        }
    }

    open fun observeState(): LiveData<ProfileCardEvent> = eventLiveData

    /**
     * The card has applied the latest profile event: the photo and upgrade states are posted again,
     * so they land on the profile the card now shows rather than before it (the card drops a photo
     * state equal to the one it shows).
     */
    fun onProfileStateConsumed() {
        refresh()
    }


    /**
     * Only a null result is skipped. Every other result, including a failure that has just posted
     * an ErrorState, also posts ShowProfileResult, so the card can receive both.
     */
    private fun onProfileResultStatus(result: Resource<String>?) {
        if (result == null) {
            return
        }

        when (result.status) {
            Status.UNSUCCESSFUL, Status.ERROR -> {
                result.errorModel
                    ?.takeIf { !it.message.isNullOrBlank() }
                    ?.let { error ->
                        stateLiveData.postValue(ErrorState(error.header, error.message!!))
                    }
            }
            else -> {}
        }

        stateLiveData.postValue(ShowProfileResult(result))
    }




    /**
     * Matches the enum constant name exactly, so a status string with different case or an unknown
     * value gives null.
     */
    override val photoStatus: PhotoStatus?
        get() = PhotoStatus.values().firstOrNull { it.name == currentProfile.photoDetails.photoStatus }

    override fun postVerificationBadge() {
        // The badge and its tracking event appear only when there is at least one verified proof.
        val verifiedProofs = currentProfile.verification.verified_proofs
        if (verifiedProofs.isNotEmpty()) {
            stateLiveData.postValue(ShowVerificationBadge(verifiedProofs))
            trackAction("profile_verification_badge")
        }
    }

    override fun postSectionData() {
        // The view is tracked even when no section data is posted.
        trackAction("you_her_view")
        // Takes the fields of the first section that isMatchingDataSection accepts. Nothing is
        // posted when sections are null, when no section matches, or when the matching section has
        // no fields.
        val section = currentProfile.sections?.firstOrNull {it.isMatchingDataSection()}?.fields?.map {
            it.value
        }
        section?.takeIf { it.isNotEmpty() }?.let {
            stateLiveData.postValue(ShowSectionData(currentProfile.basic.gender, it))
        }
    }

    override val displayStatus: String
        get() = currentProfile.photoDetails.displayStatus.orEmpty()
    override val displayName: String
        get() = currentProfile.basic.displayName
    override val currentUserId: String
        get() = currentProfile.relationshipActions.contactStatus
    override val profileId: String
        get() = currentProfile.id

    override val isMale: Boolean get() = currentProfile.basic.isMale

    override val isUpgradable: Boolean get() {
        return currentProfile.other.maskNewProfile
    }

    override val isBlocked: Boolean get() {
        return isRvGated(currentProfile.profileFlags)
    }

    /**
     * Goes straight into the observed event stream, while the source handlers above post to
     * stateLiveData.
     */
    override fun emitEvent(state: ProfileCardEvent) {
        eventLiveData.postValue(state)
    }

    override val allowPhotoGamification: ProfilePhotoGamificationPermission = allowProfilePhotoGamification

    /**
     * Map plus lets the right side win, so a key in eventJourney.trackingParams such as
     * "event_type" replaces the value set here.
     */
    protected fun trackAction(event: String, cache: Boolean = false) {
        // For example, trackAction("chat") with trackingParams {"source": "x"} sends profile_id,
        // event_type=chat, cache=false and source=x.
        val map = mapOf(
            "profile_id" to profileId,
            "event_type" to event,
            "cache" to cache.toString()
        ) + eventJourney.trackingParams
        tracker.track(map)
    }
}
