/*
 * A profile card view that binds one profile's details, photo area, status banners and expiring
 * tags, and routes the user's card actions. The host calls initialize and then setProfile, which
 * pushes the profile into RevampProfileCardViewModel. While the card is attached, three LiveData
 * streams are observed: profile events go to setVariables for a full bind or to
 * updateChangedFields for a partial one, photo states go to the photo-area builders, and
 * ParentAction values go to handleCardAction. Each action is first offered to the external
 * listener, and the card handles it only if the listener declines. Observers and the pulse
 * animator are released on detach, while the dialog and the coroutine scope are torn down when the
 * window becomes GONE.
 */
package com.zalvara.android.ui.profile.card.v2

import app.relationship.RelationshipRepository
import nudge.NudgeDismissListener
import nudge.NudgeOnBoardingData
import nudge.NudgeOnBoardingLauncher
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.transition.Scene
import databinding.MessageBannerBinding
import databinding.PhotoMaskBinding
import databinding.PhotoRequestBinding
import databinding.PhotoRequestSentBinding
import databinding.ProfileDetailsBinding
import databinding.UploadPhotoBinding
import databinding.VisibleToPremiumBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase
import com.zalvara.android.ui.inbox.expiring.getExpiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.getExpiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringConnectsContent
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.ICanShowToolTip
import com.zalvara.android.ui.inbox.expiring.util.ToolTipType
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import app.di.InjectorHolder
import dialog.OptionsListDialog
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import relationship.RelationshipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import albumgamification.AlbumGamificationFragmentSelector
import gamificationtracking.ProfilePhotoGamificationTracker
import app.profilecard.ActionListener
import app.profilecard.ErrorState
import app.profilecard.ErrorStateWithEvent
import app.profilecard.ShowSectionData
import app.profilecard.UpgradeNotRequiredState
import app.profilecard.UpgradeRequiredState
import app.profilecard.HidePhotoState
import app.profilecard.IdleState
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import app.profilecard.ProfileCardEvent
import app.profilecard.ProfileLoadedEvent
import app.profilecard.ProfileUpdatedEvent
import app.profilecard.RevampProfileCardViewModel
import app.profilecard.ShowPhotoComingSoonState
import app.profilecard.ShowPhotoRequestSentState
import app.profilecard.ShowPhotoRequestState
import app.profilecard.ShowPhotoState
import app.profilecard.ShowPhotoVisibleOnAcceptState
import app.profilecard.ShowPhotoVisibleToPremiumState
import app.profilecard.ShowReportMisuseScreen
import app.profilecard.BlockedProfileState
import app.profilecard.NotBlockedState
import callback.ProgressCallback
import foc.FocUseCase
import journey.EventJourney
import myphotos.MyPhotosIntentSelector
import onlinestatus.OnlineStatusAnimator
import profilecard.OpenAlbum
import profilecard.PhotoRequestViewState
import profilecard.SetActionVisibility
import profilecard.ShowAlbumGamification
import profilecard.ShowCustomConfirmDialog
import profilecard.ShowProfileMenu
import profilecard.ShowVerificationTooltip
import report.ReportCallback
import report.ReportDialog
import report.ReportTarget

/**
 * Implements ProgressCallback, so a relationship operation shows progressLoader and then asks the
 * view model to refresh once it succeeds or fails.
 */
class ProfileDetailsCardView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressCallback {
    /**
     * Set during init by inflateBinding, before injection and before any observer can fire, so
     * other members may use it freely.
     */
    lateinit var binding: ProfileDetailsBinding

    @Inject
    lateinit var viewModel: RevampProfileCardViewModel

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    /**
     * Assigned only by setProfile. openAlbum, the "report" action and showNudgeOnboarding read it
     * without checks, whereas onSuccess and onError test isInitialized first.
     */
    lateinit var currentProfile: Profile
    /**
     * Has first refusal on every ParentAction: returning true stops the card's own handling, while
     * returning false or leaving this null lets the card handle everything.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null
    /**
     * A new scope is made on each attach and cancelled when window visibility turns GONE;
     * onWindowVisibilityChanged relies on an attach having created it.
     */
    lateinit var scope: CoroutineScope
    /**
     * Receives the Bundle that openAlbum builds; while it is null, an OpenAlbum action has no
     * visible effect.
     */
    var openAlbumViewListener: ((Bundle) -> Unit)? = null
    /**
     * Compared with expired_inbox and expired_sent_inbox to choose the expired banners and the
     * isFromExpiredScreen chat extra.
     */
    lateinit var currentProfileType: ProfileTypeConstants
    /**
     * Taken from initialize's listener when that object implements NudgeDismissListener, and told
     * when a nudge onboarding sheet completes.
     */
    private var interestListener: NudgeDismissListener? = null

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    @Inject
    lateinit var repo: RelationshipRepository

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * The initialize listener when it implements ICanShowToolTip; every tooltip call goes through
     * a safe call, so when this is null the expiring tooltips are skipped.
     */
    private var toolTip: ICanShowToolTip? = null

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    /**
     * Holds only the latest dialog; opening another one overwrites the reference, so
     * dismissActiveDialog closes just the most recent.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * The last photo state that was rendered, used to drop a repeated emission that is equal to
     * it.
     */
    var currentPhotoRequestViewState: PhotoRequestViewState? = null

    lateinit var eventJourney: EventJourney

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    /**
     * Pulse animator for the online indicator, created lazily in updateOnlineStatus and set back
     * to null on an offline status and on detach.
     */
    var anim: ValueAnimator? = null

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    /**
     * A weak reference, so the card does not keep the activity alive; it stays null when
     * initialize gets a null activity, and then menus, pickers, dialogs and nudges that need it do
     * nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    @Inject
    lateinit var profilePhotoGamificationTracker: ProfilePhotoGamificationTracker

    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    /**
     * A loaded event triggers the full bind, and an updated event rebinds only what differs
     * between the old and the new profile. Both payloads are cast to Profile, and any other event
     * type falls through the when untouched.
     */
    private val onSessionStateChanged = Observer<ProfileCardEvent> { state ->
        if (state != null) {
            when (state) {
                is ProfileLoadedEvent<*> -> {
                    setVariables(state.profile as Profile)
                }

                is ProfileUpdatedEvent<*> -> {
                    updateChangedFields(state.oldProfile as Profile, state.newProfile as Profile)
                }
            }
        }
    }

    /**
     * Inflation comes before injection so that binding exists first; observers are not registered
     * until onAttachedToWindow, so no event can arrive during init.
     */
    init {
        inflateBinding()
        injectDependencies()
    }

    /**
     * An emission equal to currentPhotoRequestViewState is ignored, so the same state posted twice
     * builds the photo layout once. ShowPhotoState and HidePhotoState are matched as singletons,
     * without is.
     */
    private val onPhotoRequestStateChanged = Observer<PhotoRequestViewState> { state ->
        if (state != null && state != currentPhotoRequestViewState) {
            when (state) {
                is ShowPhotoComingSoonState -> {
                    showPhotoComingSoon(state.isMale)
                }

                is ShowPhotoRequestState -> {
                    showPhotoNotAdded(state.isMale)
                }

                is ShowPhotoRequestSentState -> {
                    showPhotoRequestSent(state.isMale)
                }

                is ShowPhotoVisibleOnAcceptState -> {
                    showPhotoRequestSentTo(state.displayName, state.isMale)
                }

                ShowPhotoState -> {
                    showSinglePhoto()
                }

                is ShowPhotoVisibleToPremiumState -> {
                    showVisibleToPremium(state.displayName, state.isMale, state.data)
                }

                HidePhotoState -> {
                    showUploadToViewPhoto()
                }
            }
            // Recorded after rendering, so the comparison above always refers to what is on
            // screen.
            currentPhotoRequestViewState = state
        }
    }

    /**
     * Null actions are ignored. LiveData delivers its current value to each newly registered
     * observer, so an action still held there would reach handleCardAction again after a detach
     * and reattach; viewModel.clearState() is called after every dispatch.
     */
    private val onCardActionChanged = Observer<ParentAction?> { action ->
        if (action != null) {
            handleCardAction(action)
            viewModel.clearState()
        }
    }

    /**
     * Passed to ProfileOptionBottomSheet, so each menu string the user picks goes through
     * handleAction.
     */
    val menuListener: (String) -> Unit = { action ->
        handleAction(action)
    }

    /**
     * Compares the stored member gender with MALE ignoring case: "male" or "MALE" gives MALE, and
     * any other value, for example "Other", gives FEMALE.
     */
    private val gender: GenderEnum
        get() {
            val gender: String = preferenceHelper.memberInfo.gender
            return if (gender.lowercase(Locale.getDefault()) != GenderEnum.MALE.toString().lowercase(Locale.getDefault())) {
                GenderEnum.FEMALE
            } else {
                GenderEnum.MALE
            }
        }

    /**
     * Offers the action to profileCardActionListener first and handles it locally only when there
     * is no listener or it returns false. sendReport also routes through here, which keeps the
     * listener in charge of the report screen.
     */
    private fun handleCardAction(action: ParentAction) {

        val isHandledByListener = profileCardActionListener?.onActionStateReceived(action) ?: false

        if (!isHandledByListener) {
            when (action) {

                is ShowSectionData -> {
                    // A null gender becomes an empty dialog title, and null entries are dropped
                    // from the list.
                    showVerificationList(action.gender.orEmpty(), action.values.filterNotNull())
                }

                is ShowVerificationTooltip -> {
                    showVerificationTooltip(action.items)
                }

                is OpenAlbum -> {
                    openAlbum(action.photos)
                }

                is ShowAlbumGamification -> {
                    showAlbumGamification(action.photos)
                }

                is ShowProfileMenu -> {
                    showProfileMenu(action.menus)
                }

                is UpgradeRequiredState -> {
                    showPhotoMask(action.data)
                }

                is SetActionVisibility -> {
                    setOptionsVisible(action.visible)
                }

                is BlockedProfileState -> {
                    setRvGatedView(true)
                }

                NotBlockedState -> {
                    setRvGatedView(false)
                }

                is ErrorState -> {
                    // A null title is shown as an empty title.
                    showOkDialog(action.title ?: "", action.msg)
                }

                is ShowCustomConfirmDialog -> {
                    // The dialog's single button runs the callback, which opens the nudge
                    // onboarding on the "photo_request" tab.
                    showCallbackDialog(action.title, action.message) { showNudgeOnboarding("photo_request") }
                }

                UpgradeNotRequiredState -> {
                    clearMask()
                }

                is ParentActionMap -> {
                    openPrivateChat(action.data)
                }

                is ErrorStateWithEvent -> {
                    showAddPhotoDialog(action.title ?: "", action.message, action.data)
                }

                // IdleState is taken here as the cue to open the image picker.
                IdleState -> {
                    openImagePicker()
                }
            }
        }
    }

    /**
     * Needs an AppCompatActivity for its supportFragmentManager; when the reference is missing,
     * cleared or of another type, no menu is shown.
     */
    private fun showProfileMenu(menu: List<ProfileMenu>) {
        val act = activityRef?.get()
        if (act != null && act is AppCompatActivity) {
            ProfileOptionBottomSheet().showMenu(menu, act.supportFragmentManager, menuListener = menuListener)
        }
    }

    /**
     * The sheet is labelled with the first name, falling back to the display name when firstName
     * is null.
     */
    private fun showAlbumGamification(images: List<String>) {
        val act = activityRef?.get()
        if (act != null && act is AppCompatActivity) {
            val selector = albumGamificationFragmentSelector
            val fragmentManager = act.supportFragmentManager
            val name = currentProfile.basic.firstName ?: currentProfile.basic.displayName
            selector.show(fragmentManager, name, images)
        }
    }

    /**
     * The picker is opened with fixed event arguments and fromPhotoGamification set to true. Any
     * exception thrown while showing the fragment is printed and swallowed, so the card keeps
     * working without a picker.
     */
    private fun openImagePicker() {
        val act = activityRef?.get()
        if (act != null && act is AppCompatActivity) {
            try {
                val bundle = Bundle()
                bundle.putString("eventReferrer", "eventRef")
                bundle.putString("eventLoc", "photos_album")
                bundle.putBoolean("fromPhotoGamification", true)
                val fragment = ImagePickerBottomSheetFragment()
                fragment.arguments = bundle
                fragment.show(act.supportFragmentManager, "BottomSheet Fragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Five fixed strings are handled here: three call the relationship view model, and "report"
     * and "block" start the report and block flows. Any other string, for example an action that
     * no branch names, is forwarded to viewModel.onActionClick.
     */
    private fun handleAction(action: String) {
        when (action) {
            "remind" -> {
                relationshipViewModel.remind()
            }

            "cancel" -> {
                relationshipViewModel.cancel()
            }

            "decline" -> {
                relationshipViewModel.decline()
            }

            "report" -> {
                sendReport(ReportDialog.reportFlow(ReportTarget(currentProfile.basic.displayName)))
            }

            "block" -> {
                showBlockDialog()
            }

            else -> {
                viewModel.onActionClick(action)
            }
        }
    }

    /**
     * The block-only path uses the profile captured when the dialog opens, while the
     * block-and-report path reads currentProfile when the user answers; the two differ only if
     * setProfile runs in between.
     */
    private fun showBlockDialog() {
        val profile = currentProfile
        val callback = object : ReportCallback {
            override fun onResult(alsoReport: Boolean) {
                if (alsoReport) {
                    sendReport(ReportDialog.blockFlow(ReportTarget(currentProfile.basic.displayName)))
                } else {
                    viewModel.handleAction(
                        "block",
                        ReportDialog.blockFlow(ReportTarget(profile.basic.displayName)),
                        false,
                        ""
                    )
                }
            }
        }
        val act = activityRef?.get()
        // With no live activity the block dialog is not shown, and the callback never runs.
        if (act != null) {
            ReportDialog.createBlockDialog(act, null, callback).show()
        }
    }

    /**
     * Shows or hides the options row together with name, age and height, verification badge, chat
     * details, career and community, so they never appear partly.
     */
    private fun setOptionsVisible(visible: Boolean) {
        binding.apply {
            llOptions.visibility = if (visible) View.VISIBLE else View.GONE
            tvAgeHeight.visibility = if (visible) View.VISIBLE else View.GONE
            ivVerification.visibility = if (visible) View.VISIBLE else View.GONE
            tvName.visibility = if (visible) View.VISIBLE else View.GONE
            llChatDetails.visibility = if (visible) View.VISIBLE else View.GONE
            tvCareer.visibility = if (visible) View.VISIBLE else View.GONE
            llCommunity.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The positive button converts the action's data map into a Bundle and passes it to the My
     * Photos screen; the cancel button only closes the dialog.
     */
    private fun showAddPhotoDialog(title: String, body: String, data: Map<String, Any?>) {
        activeDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                openMyPhotos(data.toBundle())
            }
            .show()
    }

    /**
     * The only button is labelled "OK" and runs the callback; closing the dialog any other way,
     * such as with back, does not run the callback.
     */
    private fun showCallbackDialog(title: String, body: String, callback: () -> Unit) {
        activeDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton("OK") { _, _ -> callback() }
            .show()
    }

    private fun showOkDialog(title: String, body: String) {
        activeDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton("OK", null)
            .show()
    }

    /**
     * Copies the caller's map before adding a key, so the caller's data is left unchanged.
     * Example: with currentProfileType expired_inbox the extra isFromExpiredScreen is true, and
     * with any other type it is false.
     */
    private fun openPrivateChat(data: Map<String, Any>) {
        val modifiedData = HashMap<String, Any>().apply {
            putAll(data)
            this["isFromExpiredScreen"] = currentProfileType == ProfileTypeConstants.expired_inbox
        }
        context.startActivity(Intent(context, PrivateChatActivity::class.java).also {
            it.putExtras(modifiedData.toBundle())
        })
    }

    /**
     * Undoes showPhotoMask by emptying flContainerMask and collapsing it.
     */
    private fun clearMask() {
        binding.flContainerMask.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }

    /**
     * Builds the album arguments from the photo URLs and a mini copy of currentProfile, starting
     * at tab 0, and leaves navigation to openAlbumViewListener.
     */
    private fun openAlbum(images: List<String>) {
        val bundle = Bundle().apply {
            putStringArray("Image_array", images.toTypedArray())
            putString("event_loc", "photo-profile")
            putSerializable("cardMiniData", currentProfile.toMiniData())
            putInt("tabSelectedCount", 0)
        }
        openAlbumViewListener?.invoke(bundle)
    }

    /**
     * The My Photos intent is built by the injected selector for the live activity; nothing
     * happens if the reference is gone.
     */
    private fun openMyPhotos(bundle: Bundle) {
        val act = activityRef?.get()
        if (act != null) {
            myPhotosIntentSelector.createIntent(act).also {
                it.putExtras(bundle)
                act.startActivity(it)
            }
        }
    }

    /**
     * Maps index 0 to 3 onto the four fixed text views in the balloon and makes that view visible.
     * A larger index matches no branch and list[count] is never read, so for a list of five items
     * the fifth is simply not shown.
     */
    private fun fillVerificationTooltip(
        balloon: Balloon,
        count: Int,
        list: List<String>,
    ) {
        val layout = balloon.getContentView()
        val textview1 = layout.findViewById<TextView>(R.id.tv_verification1)
        val textview2 = layout.findViewById<TextView>(R.id.tv_verification2)
        val textview3 = layout.findViewById<TextView>(R.id.tv_verification3)
        val textview4 = layout.findViewById<TextView>(R.id.tv_verification4)
        when (count) {
            0 -> {
                textview1.text = list[count]
                textview1.visibility = View.VISIBLE
            }

            1 -> {
                textview2.text = list[count]
                textview2.visibility = View.VISIBLE
            }

            2 -> {
                textview3.text = list[count]
                textview3.visibility = View.VISIBLE
            }

            3 -> {
                textview4.text = list[count]
                textview4.visibility = View.VISIBLE
            }
        }
    }

    /**
     * attachToParent is true, so the inflated layout becomes this card's child and the card has no
     * view tree of its own beyond it.
     */
    private fun inflateBinding() {
        val infl = LayoutInflater.from(context)
        val dataBinding = ProfileDetailsBinding.inflate(
            infl, this, true
        )
        binding = dataBinding
    }

    private fun setGuidelineLayoutParams(param: Int) {
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectProfileDetailsCardV2(this)
    }

    /**
     * Must run before setProfile, because setProfile reads the lateinit eventJourney, and before
     * any action that needs activityRef. The listener is stored again as a tooltip host or nudge
     * listener only when it implements those interfaces.
     */
    fun initialize(
        activity: Activity?,
        eventJourney: EventJourney,
        listener: BaseProfileDetailFragment2
    ) {
        binding.setCallback(this)
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
        setupBinding()
        viewModel.eventJourney = eventJourney

        this.eventJourney = eventJourney

        if (listener is ICanShowToolTip) {
            toolTip = listener
        }
        if (listener is NudgeDismissListener) {
            interestListener = listener
        }
    }

    /**
     * Gives the layout's binding expressions the view model before setupListeners runs.
     */
    private fun setupBinding() {
        binding.setViewModel(viewModel)
        setupListeners()
    }

    private fun setupListeners() {
    }

    /**
     * Stores the profile and its type, then hands both to the view model, the profile first and
     * the type second. The relationship view model gets the profile id with a MetaKey built from
     * the current eventJourney.
     */
    fun setProfile(profile: Profile, profileType: ProfileTypeConstants) {
        this.currentProfile = profile
        this.currentProfileType = profileType
        viewModel.onProfileLoaded(profile)
        viewModel.setProfileType(profileType)

        relationshipViewModel.setProfileId(profile.id, MetaKey(eventJourney))
    }

    /**
     * observeForever is not tied to any lifecycle, so these registrations are paired with
     * removeObserver in onDetachedFromWindow; a fresh scope is also created for this attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        viewModel.observeState().observeForever(onSessionStateChanged)
        viewModel.photoStateLiveData2.observeForever(onPhotoRequestStateChanged)
        viewModel.liveData.observeForever(onCardActionChanged)
    }

    /**
     * Removes the three forever-observers, so a detached card receives no further events, and
     * stops and drops the pulse animator. Failures while doing so are printed and ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.observeState().removeObserver(onSessionStateChanged)
        viewModel.photoStateLiveData2.removeObserver(onPhotoRequestStateChanged)
        viewModel.liveData.removeObserver(onCardActionChanged)
        try {
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only GONE tears down: it dismisses the stored dialog and cancels the scope. VISIBLE and
     * INVISIBLE leave both untouched.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.GONE) {
            dismissActiveDialog()
            scope.cancel("Custom scope for this view")
        }
    }

    private fun dismissActiveDialog() {
        activeDialog?.dismiss()
        activeDialog = null
    }

    /**
     * Lists the verification items under the given title, and the dialog's callback opens the
     * nudge onboarding on the "you_her_view" tab.
     */
    private fun showVerificationList(title: String, verification: List<String>) {
        OptionsListDialog(
            context, title, verification
        ) {
            showNudgeOnboarding("you_her_view")
        }.show()
    }

    /**
     * Logs the gamification view event each time it is shown. Scene.enter removes whatever
     * flPhotoRequest holds before adding the new root, so repeated calls replace the content
     * rather than stack it.
     */
    private fun showUploadToViewPhoto() {
        profilePhotoGamificationTracker.track(ProfilePhotoGamificationEvent.profile_photo_gamification_viewed, eventJourney.eventSource())
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = UploadPhotoBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setMessage(context.getString(R.string.upload_to_view_photo, currentProfile.basic.displayName))
                b.setViewModel(viewModel)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Wraps the report arguments in ShowReportMisuseScreen for this profile id and routes it
     * through handleCardAction, so the action listener is offered it first.
     */
    private fun sendReport(misuseArgs: Map<String, String>) {
        handleCardAction(ShowReportMisuseScreen(currentProfile.id, misuseArgs))
    }

    private fun isProfileHidden(profile: Profile): Boolean {
        return profile.account.hidden
    }

    /**
     * Shows the coach mark only when the use case allows it and daysLeft is zero or more, and
     * marks it as shown from the tooltip's completion callback; the check is repeated here because
     * this runs 600 ms after it was queued.
     */
    private fun showExpiringCoachMark(
        cardView: ProfileDetailsCardView2,
        profile: Profile,
        daysLeft: Int,
    ) {
        if (cardView.expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && daysLeft >= 0) {
            cardView.toolTip?.showToolTip(ToolTipType.ExpiringInterest, cardView.binding.expiringTagView, profile) {
                cardView.expiringInterestProfileDetailsUseCase.markProfileDetailCoachMarkAsShown()
            }
        }
    }

    private fun showExpiringConnectsTooltip(
        cardView: ProfileDetailsCardView2,
        profile: Profile,
    ) {
        cardView.toolTip?.showToolTip(ToolTipType.ExpiringConnects, cardView.binding.lnrSentExpiringTag, profile) {
        }
    }

    /**
     * Posting with a 10 ms delay lets the click finish before the tooltip opens; the clicked view
     * is not used.
     */
    private fun showExpiringConnectsTooltipClick(
        cardView: ProfileDetailsCardView2,
        profile: Profile,
        view: View,
    ) {
        cardView.postDelayed({ showExpiringConnectsTooltip(cardView, profile) }, 10)
    }

    /**
     * Shows the loader while a relationship operation runs; onSuccess and onError hide it again.
     */
    override fun onLoadStart() {
        binding.progressLoader.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        binding.progressLoader.visibility = View.GONE
        // A refresh is requested only after setProfile has given the card a profile.
        if (this::currentProfile.isInitialized) {
            viewModel.refresh()
        }
    }

    override fun onError() {
        binding.progressLoader.visibility = View.GONE
        if (this::currentProfile.isInitialized) {
            viewModel.refresh()
        }
    }

    fun setRvGatedView(visible: Boolean) {
        binding.layoutRvGated.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Writes the height straight into layoutParams, so the card must already have layout params,
     * which it does once added to a parent.
     */
    fun setImageHeight(height: Int) {
        layoutParams.height = height
    }

    fun setInitialized(b: Boolean) {
    }

    /**
     * Compares old and new profile section by section with equals and rebinds only the sections
     * that changed; a chat-details change also updates the online indicator. Card config and photo
     * details are set every time, and the banners are always rebuilt from scratch. The expiring
     * tags are refreshed only when relationshipActions.contactStatus changes.
     */
    private fun updateChangedFields(profile: Profile, incoming: Profile) {
        if (profile.profileFlags != incoming.profileFlags) {
            binding.setIsRvGated(isRvGated(incoming.profileFlags))
        }
        if (profile.verification != incoming.verification) {
            binding.setVerification(incoming.verification)
        }
        if (profile.basic != incoming.basic) {
            binding.setBasic(incoming.basic)
        }

        if (profile.chatDetails != incoming.chatDetails) {
            binding.setChatDetails(incoming.chatDetails)
            updateOnlineStatus(incoming.chatDetails.iconStatus())
        }

        if (profile.briefInfo != incoming.briefInfo) {
            binding.setBriefInfo(incoming.briefInfo)
        }

        if (profile.contactStatus != incoming.contactStatus) {
            binding.setContactStatus(incoming.contactStatus)
        }

        binding.setCardConfig(viewModel.cardConfig())

        binding.setPhotoDetails(incoming.photoDetails)
        // Both banner frames are emptied first, because every banner below only adds to a frame
        // and would otherwise sit next to stale content.
        resetMessages()
        // A hidden account overrides the contact status: only the hidden banner is shown, whatever
        // the status says.
        if (isProfileHidden(incoming)) {
            showHiddenMessage(incoming.basic.displayName, incoming.basic.isMale)
        } else {
            // Status is upper-cased with the root locale and matched against enum names.
            // Statuses not listed here show no status message.
            when (incoming.contactStatus.uppercase(Locale.ROOT)) {
                RelationshipStatus.MEMBER_CANCELLED.name -> {
                    showCancelledMessage()
                }

                RelationshipStatus.MEMBER_DECLINED.name -> {
                    showDeclinedMessage(incoming.basic.isMale)
                }

                RelationshipStatus.MEMBER_BLOCKED.name -> {
                    showReportedMessage(incoming.relationshipActions.is_reported)
                }

                RelationshipStatus.PROFILE_DECLINED.name -> {
                    showDeclinedInvitation(incoming.basic.isMale)
                }

                RelationshipStatus.PROFILE_CANCELLED.name -> {
                    showCancelledInvitation(incoming.basic.isMale)
                }

                RelationshipStatus.PROFILE_HIDDEN.name -> {
                    showHiddenMessage(incoming.basic.displayName, incoming.basic.isMale)
                }

                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    // The filtered banner is skipped when focUsecase.isFocEnabled() is true.
                    if (!focUsecase.isFocEnabled()) {
                        showFilteredMessage(incoming.basic.displayName)
                    }
                }
            }
        }
        // Runs after the status banners; because Scene.enter empties flOtherMessages first, an
        // ignored banner replaces any status banner placed in that frame, while banners in
        // flOtherMessagesCenter stay.
        showIgnoredMessage(incoming.relationshipActions.ignored, incoming.basic.isMale)
        // Compares relationshipActions.contactStatus, not the top-level contactStatus used for the
        // banners, to decide whether the expiring tags need rebuilding.
        if (profile.relationshipActions.contactStatus != incoming.relationshipActions.contactStatus) {
            updateExpiringTag(incoming, viewModel.canShowTag())
            updateExpiringConnects(incoming, viewModel.canShowSentExpiringTag())
        }

        // Expired banners appear only when no other banner is visible. Example: a
        // PROFILE_CONTACTED profile opened from expired_inbox with no banner shown gets
        // showExpiredInterest, and the same status from another inbox gets it only if expiryStatus
        // equals expired.
        if (!(binding.flOtherMessages.isVisible || binding.flOtherMessagesCenter.isVisible)) {
            // These checks ignore case, so "profile_contacted" and "PROFILE_CONTACTED" both match.
            if (RelationshipStatus.PROFILE_CONTACTED.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.equals(incoming.contactStatus, true)
            ) {
                if (currentProfileType == ProfileTypeConstants.expired_inbox ||
                    RelationshipActions.EnumExpiringStates.expired.name == incoming.relationshipActions.expiryStatus
                ) {
                    showExpiredInterest()
                }
            } else if (
                RelationshipStatus.MEMBER_CONTACTED.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.MEMBER_CONTACTED_TODAY.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name.equals(incoming.contactStatus, true)
            ) {
                // Sent interests in MEMBER_CONTACTED, MEMBER_CONTACTED_TODAY or
                // MEMBER_FILTERED_CONTACTED state show expired connects from expired_sent_inbox or
                // when the expiry status is expired.
                if ((currentProfileType == ProfileTypeConstants.expired_sent_inbox || RelationshipActions.EnumExpiringStates.expired.name == incoming.relationshipActions.expiryStatus)) {
                    showExpiredConnects()
                }
            }
        }
    }

    /**
     * Full bind used when a profile first loads: every binding variable is set unconditionally,
     * and the online indicator and both expiring tags are always refreshed. The banner rules are
     * the same as in updateChangedFields.
     */
    private fun setVariables(incoming: Profile) {

        binding.setCardConfig(viewModel.cardConfig())

        binding.setIsRvGated(isRvGated(incoming.profileFlags))
        binding.setVerification(incoming.verification)
        binding.setBasic(incoming.basic)
        binding.setChatDetails(incoming.chatDetails)
        binding.setBriefInfo(incoming.briefInfo)
        binding.setPhotoDetails(incoming.photoDetails)
        binding.setContactStatus(incoming.contactStatus)

        resetMessages()
        if (isProfileHidden(incoming)) {
            showHiddenMessage(incoming.basic.displayName, incoming.basic.isMale)
        } else {
            // Example: a contactStatus of "member_declined" is upper-cased to MEMBER_DECLINED and
            // shows the declined banner with his or her wording.
            when (incoming.contactStatus.uppercase(Locale.ROOT)) {
                RelationshipStatus.MEMBER_CANCELLED.name -> {
                    showCancelledMessage()
                }

                RelationshipStatus.MEMBER_DECLINED.name -> {
                    showDeclinedMessage(incoming.basic.isMale)
                }

                RelationshipStatus.MEMBER_BLOCKED.name -> {
                    showReportedMessage(incoming.relationshipActions.is_reported)
                }

                RelationshipStatus.PROFILE_DECLINED.name -> {
                    showDeclinedInvitation(incoming.basic.isMale)
                }

                RelationshipStatus.PROFILE_CANCELLED.name -> {
                    showCancelledInvitation(incoming.basic.isMale)
                }

                RelationshipStatus.PROFILE_HIDDEN.name -> {
                    showHiddenMessage(incoming.basic.displayName, incoming.basic.isMale)
                }

                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled()) {
                        showFilteredMessage(incoming.basic.displayName)
                    }
                }
            }
        }
        showIgnoredMessage(incoming.relationshipActions.ignored, incoming.basic.isMale)

        updateOnlineStatus(incoming.chatDetails.iconStatus())
        updateExpiringTag(incoming, viewModel.canShowTag())
        updateExpiringConnects(incoming, viewModel.canShowSentExpiringTag())

        if (!(binding.flOtherMessages.isVisible || binding.flOtherMessagesCenter.isVisible)) {
            if (RelationshipStatus.PROFILE_CONTACTED.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.equals(incoming.contactStatus, true)
            ) {
                if (currentProfileType == ProfileTypeConstants.expired_inbox ||
                    RelationshipActions.EnumExpiringStates.expired.name == incoming.relationshipActions.expiryStatus
                ) {
                    showExpiredInterest()
                }
            } else if (
                RelationshipStatus.MEMBER_CONTACTED.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.MEMBER_CONTACTED_TODAY.name.equals(incoming.contactStatus, true) ||
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name.equals(incoming.contactStatus, true)
            ) {
                // As on a change, expired connects show when the profile type is expired_sent_inbox
                // or the expiry status is expired.
                if (currentProfileType == ProfileTypeConstants.expired_sent_inbox || RelationshipActions.EnumExpiringStates.expired.name == incoming.relationshipActions.expiryStatus) {
                    showExpiredConnects()
                }
            }
        }
    }

    /**
     * Starts or cancels the pulse animator when it exists; a null animator makes this a no-op.
     */
    private fun toggleOnlineAnimation(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            anim?.start()
        } else {
            anim?.cancel()
        }
    }

    /**
     * Online builds the pulse animator once and starts it. Any other status draws a static dot,
     * flagged as offline only for Offline, and discards the animator so that the next Online
     * status creates a fresh one.
     */
    private fun updateOnlineStatus(status: ChatStatus) {
        if (status == ChatStatus.Online) {
            if (anim == null) {
                anim = OnlineStatusAnimator.createPulseAnimator(binding.tvOnlinestatus, dpToPx(2f))
            }
            toggleOnlineAnimation(true)
        } else {
            OnlineStatusAnimator.showStatusDot(binding.tvOnlinestatus, status == ChatStatus.Offline, dpToPx(2f))
            toggleOnlineAnimation(false)
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        }

    }

    /**
     * The interest tag is shown only for a visible account whose relationshipActions.contactStatus
     * exactly equals the lower-case name of PROFILE_CONTACTED, PROFILE_FILTERED_CONTACTED or
     * PROFILE_FILTERED. This comparison is case-sensitive: "profile_contacted" matches but
     * "PROFILE_CONTACTED" does not.
     */
    private fun updateExpiringTag(
        profile: Profile,
        shouldShow: Boolean,
    ) {
        val canBePreviewed = if (!profile.account.hidden) {
            (profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase(Locale.ROOT))
        } else {
            false
        }
        if (shouldShow && canBePreviewed) {
            val daysLeft: Int = profile.getExpiringDaysLeft()
            binding.expiringTagView.setTagVisibility(View.VISIBLE)
            binding.expiringTagView.visibility = View.VISIBLE
            // The tag's tap callback posts the expiring-interest tooltip 10 ms later, so the tap
            // is handled before the tooltip opens.
            binding.expiringTagView.setExpiringDataFixed(profile.getExpiringState(), daysLeft) {
                postDelayed({
                    toolTip?.showToolTip(ToolTipType.ExpiringInterest, binding.expiringTagView, profile) {}

                }, 10)
            }
            // The coach mark is queued 600 ms later, and showExpiringCoachMark checks the same
            // conditions again when it runs.
            if (expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && daysLeft >= 0) {
                postDelayed({ showExpiringCoachMark(this, profile, daysLeft) }, 600)
            }
        } else {
            binding.expiringTagView.setTagVisibility(View.GONE)
            binding.expiringTagView.visibility = View.GONE
        }
    }

    /**
     * The sent-interest tag is built only for a visible account whose
     * relationshipActions.contactStatus is the exact lower-case name of one of four member
     * statuses, compared case-sensitively. The show branch passes lnrSentExpiringTag to
     * setExpiringConnectsContent and wires its click; it does not set that view's visibility
     * itself.
     */
    private fun updateExpiringConnects(
        profile: Profile,
        shouldShow: Boolean,
    ) {
        val canBePreviewed = if (!profile.account.hidden) {
            (profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED_TODAY.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_REMINDER_SENT.name.lowercase(Locale.ROOT))
        } else {
            false
        }
        if (shouldShow && canBePreviewed) {
            val daysLeft: Int = profile.getExpiringDaysLeft()
            binding.txtSentExpiringTag.setExpiringConnectsContent(profile.getExpiringState(), daysLeft, binding.lnrSentExpiringTag)
            binding.lnrSentExpiringTag.setOnClickListener { view ->
                this@ProfileDetailsCardView2.showExpiringConnectsTooltipClick(
                    this@ProfileDetailsCardView2,
                    profile,
                    view
                )
            }
        } else {
            binding.lnrSentExpiringTag.visibility = View.GONE
        }
    }

    /**
     * Clears both banner frames before a rebind, so each bind starts with no banner visible; the
     * visibility check in the binds relies on this.
     */
    private fun resetMessages() {
        binding.flOtherMessages.removeAllViews()
        binding.flOtherMessagesCenter.removeAllViews()
        binding.flOtherMessages.visibility = View.GONE
        binding.flOtherMessagesCenter.visibility = View.GONE
        setGuidelineLayoutParams(90)
    }

    /**
     * Shows the real photo frame and removes any photo-request overlay built earlier.
     */
    private fun showSinglePhoto() {
        binding.flImageViewSinglePhoto.visibility = View.VISIBLE
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    /**
     * Inflates the upgrade mask into flContainerMask, bound to the view model and mask data;
     * tapping the mask makes its overlay visible.
     */
    private fun showPhotoMask(maskData: Map<String, String>) {
        binding.flContainerMask.apply {
            visibility = View.VISIBLE

            val b = PhotoMaskBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setViewModel(viewModel)
                b.setData(maskData)
                b.root.setOnClickListener {
                    b.maskOverlay.visibility = View.VISIBLE
                }
            }
            // Entering the scene replaces any mask that is already there, so repeated
            // UpgradeRequiredState actions do not stack masks.
            Scene(this, b.root).enter()
        }
    }

    /**
     * Puts the visible-to-premium overlay into flPhotoRequest, with his or her wording and the
     * image data from the state.
     */
    private fun showVisibleToPremium(
        displayName: String,
        isMale: Boolean,
        imageContent: Map<String, String>,
    ) {
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = VisibleToPremiumBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setMessage(if (isMale) context.getString(R.string.visible_to_premium_matches_his, displayName) else context.getString(R.string.visible_to_premium_matches_her, displayName))
                b.setViewModel(viewModel)
                b.setData(imageContent)
            }
            Scene(this, b.root).enter()
        }
    }

    private fun showPhotoRequestSentTo(displayName: String, isMale: Boolean) {
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = PhotoRequestSentBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setMessage(if (isMale) context.getString(R.string.you_sent_her_photo_request_his, displayName) else context.getString(R.string.you_sent_her_photo_request_her, displayName))
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Clears the photo drawable before overlaying the request-sent message.
     */
    private fun showPhotoRequestSent(isMale: Boolean) {
        binding.imageViewSinglePhoto.setImageDrawable(null)
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = PhotoRequestBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setIsMale(isMale)
                b.setMessage(if (isMale) context.getString(R.string.you_sent_him_photo_request) else context.getString(R.string.you_sent_her_photo_request))
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Hides the photo frame entirely and shows the request layout with its action button, bound to
     * the view model.
     */
    private fun showPhotoNotAdded(isMale: Boolean) {
        binding.flImageViewSinglePhoto.visibility = View.GONE
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = PhotoRequestBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setIsMale(isMale)
                b.setMessage(context.getString(R.string.photo_not_added))
                b.btnAction.visibility = View.VISIBLE
                b.setViewModel(viewModel)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Clears the photo drawable and shows the coming-soon message with no action button.
     */
    private fun showPhotoComingSoon(isMale: Boolean) {
        binding.imageViewSinglePhoto.setImageDrawable(null)
        binding.flPhotoRequest.apply {
            visibility = View.VISIBLE
            val b = PhotoRequestBinding.inflate(
                LayoutInflater.from(context), this, false
            ).also { b ->
                b.setIsMale(isMale)
                b.setMessage(context.getString(R.string.photo_coming_soon))
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Returns early unless expiringInterestCase allows the expired-interest text on profile
     * details.
     */
    private fun showExpiredInterest() {
        if (!expiringInterestCase.canShowExpiredInterestTextinProfileDetails()) return
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            // flPhotoRequest only supplies layout params during inflation; the banner is attached
            // to flOtherMessages when the scene is entered.
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = context.getString(R.string.profile_request_expired)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Gated in the same way by expiringInterestCase; the text includes the he, she or partner word
     * from PreferenceManager.
     */
    private fun showExpiredConnects() {
        if (!expiringInterestCase.canShowExpiredConnectsTextinProfileDetails()) return
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = context.getString(R.string.profile_connect_expired, PreferenceManager.getHeShepartner(context))
            }
            Scene(this, b.root).enter()
        }
    }

    private fun showCancelledInvitation(isMale: Boolean) {
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = if (isMale) context.getString(R.string.he_cancelled_his_invitation) else context.getString(R.string.she_cancelled_her_invitation)
            }
            Scene(this, b.root).enter()
            setGuidelineLayoutParams(28)
        }
    }

    private fun showDeclinedInvitation(isMale: Boolean) {
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = if (isMale) context.getString(R.string.he_declined_your_invitation_to_connect) else context.getString(R.string.she_declined_your_invitation_to_connect)
            }
            Scene(this, b.root).enter()
            setGuidelineLayoutParams(28)
        }
    }

    private fun showFilteredMessage(displayName: String) {
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = context.getString(R.string.has_filtered_you_out, displayName)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Uses the centred frame, choosing the reported wording when is_reported is true and the
     * blocked wording otherwise.
     */
    private fun showReportedMessage(reported: Boolean) {
        binding.flOtherMessagesCenter.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = if (reported) {
                    context.getString(R.string.you_reported_this_profile)
                } else {
                    context.getString(R.string.you_blocked_this_profile)
                }
            }
            Scene(this, b.root).enter()
            setGuidelineLayoutParams(28)
        }
    }

    /**
     * Does nothing when ignored is false, so any banner already in flOtherMessages stays.
     */
    private fun showIgnoredMessage(ignored: Boolean, isMale: Boolean) {
        if (ignored) {
            binding.flOtherMessages.apply {
                visibility = View.VISIBLE
                val b = MessageBannerBinding.inflate(
                    LayoutInflater.from(context), binding.flPhotoRequest, false
                ).also { b ->
                    b.btnMessage.text = if (isMale) context.getString(R.string.member_ignored_him) else context.getString(R.string.member_ignored_her)
                }
                Scene(this, b.root).enter()
            }
        }
    }

    private fun showDeclinedMessage(isMale: Boolean) {
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = if (isMale) context.getString(R.string.you_declined_his_invitation) else context.getString(R.string.you_declined_her_invitation)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Goes in the centred frame, which the expired-banner check also counts as visible.
     */
    private fun showHiddenMessage(displayName: String, isMale: Boolean) {
        binding.flOtherMessagesCenter.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = if (isMale) context.getString(R.string.he_has_hidden_profile, displayName) else context.getString(R.string.she_has_hidden_profile, displayName)
            }
            Scene(this, b.root).enter()
            setGuidelineLayoutParams(28)
        }
    }

    private fun showCancelledMessage() {
        binding.flOtherMessages.apply {
            visibility = View.VISIBLE
            val b = MessageBannerBinding.inflate(
                LayoutInflater.from(context), binding.flPhotoRequest, false
            ).also { b ->
                b.btnMessage.text = context.getString(R.string.you_cancelled_your_invitation)
            }
            Scene(this, b.root).enter()
        }
    }

    /**
     * Both balloons are filled before the location is known, since the one to show is chosen only
     * afterwards; either balloon's callback opens the nudge on the "profile_verification_badge"
     * tab.
     */
    private fun showVerificationTooltip(list: List<String>) {
        val balloonTop = BalloonUtils.getCustomListBalloonForVerificationTop(context) {
            showNudgeOnboarding("profile_verification_badge")
        }

        val balloonBottom = BalloonUtils.getCustomListBalloonForVerificationBottom(context) {
            showNudgeOnboarding("profile_verification_badge")
        }

        for (i in list.indices) {
            fillVerificationTooltip(balloonTop, i, list)
            fillVerificationTooltip(balloonBottom, i, list)
        }
        val location = BalloonUtils.getViewLocationCoordinates(binding.tvName)

        Utils.showLog("ProfileCardView2 X ${location[0]} Y ${location[1]}")

        // Near the app bar there is no room above the name, so the tooltip opens below the badge
        if (location[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonBottom.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(getContext(), balloonBottom)
        } else {
            balloonTop.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(getContext(), balloonTop)
        }
    }

    /**
     * Launches nudge onboarding for the given tab only when an AppCompatActivity is still
     * referenced and eventJourney.profileType() is not null; completion notifies interestListener.
     */
    private fun showNudgeOnboarding(s: String) {

        val act = activityRef?.get()
        if (act != null && act is AppCompatActivity) {
            eventJourney.profileType()?.let { eventSource ->
                nudgeOnBoardingLauncher.launch(
                    fragmentManager = act.supportFragmentManager,
                    data = NudgeOnBoardingData(
                        profileId = currentProfile.id,
                        tab = s,
                        profileType = eventSource,
                        screenId = ScreenType.FullProfileView,
                        eventJourney = eventJourney
                    ),
                    lifecycleOwner = act as LifecycleOwner,
                    onComplete = {
                        interestListener?.onNudgeDismissed()
                    }
                )
            }
        }
    }
}
