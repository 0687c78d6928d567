/*
 * A swipeable profile card for a matches stack. Construction inflates the data-binding layout and
 * runs injection, and initialize() then binds the injected view model and, when a live activity is
 * given, builds a relationship view manager. registerObservers() subscribes to three LiveData
 * streams: profile events (a full set or an old/new diff), photo states that drive the banner over
 * the photo, and parent actions that open dialogs, sheets and screens. unregisterObservers() must
 * undo that subscription. setProfile feeds a profile to both view models, swipe feedback is driven
 * from outside through the overlay methods, and card outcomes leave through onCardActionListener.
 */
package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Scene
import album.AlbumGamificationFragmentSelector
import blockprofile.BlockDialogListener
import blockprofile.BlockProfileData
import blockprofile.BlockProfileDialog
import callback.ActionViewCallback
import cardaction.ProfileCardAction
import com.assameseshaadi.android.R
import com.bumptech.glide.Priority
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.getExpiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.getExpiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.zalvara.android.ui.inbox.stack.custom.GlideApp
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.detail.data.Verification
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.extensions.applyFadeInAnimation
import com.zalvara.android.utils.extensions.applyFadeOutAnimation
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import databinding.BannerWithButtonBinding
import databinding.GatedLayerBinding
import databinding.PhotoBannerBinding
import databinding.PhotoPromptBinding
import databinding.PhotoRequestSentBinding
import databinding.StackProfileCardBinding as ProfileCardBinding
import databinding.UploadPhotoBinding
import databinding.VisibleToPremiumBinding
import app.di.InjectorHolder
import dialog.ProfileListDialog
import foc.FocUsecase
import gamification.ProfilePhotoGamificationTracker
import journey.EventJourney
import listener.ProfileClickListener
import malepa.MalePaStatusUsecase
import myphotos.MyPhotosIntentSelector
import nudge.NudgeData
import nudge.NudgeOnBoardingLauncher
import onlinestatus.OnlineStatusAnimator
import payments.PaymentsFlowLauncher
import app.profilecard.ActionListener
import profilecard.GamificationVisibilityAction
import profilecard.HideGamificationBannerAction
import profilecard.HideRvGatedLayerAction
import profilecard.NoPhotoBannerState
import profilecard.OpenAlbumAction
import profilecard.OpenImagePickerAction
import profilecard.OpenPrivateChatAction
import app.profilecard.ParentAction
import profilecard.PhotoComingSoonState
import profilecard.PhotoNotAddedState
import profilecard.PhotoRequestPendingState
import profilecard.PhotoRequestSentState
import profilecard.PhotoState
import app.profilecard.ProfileCardEvent
import profilecard.SetProfileEvent
import profilecard.ShowAddPhotoDialogAction
import profilecard.ShowAlbumGamificationAction
import profilecard.ShowGamificationBannerAction
import profilecard.ShowMessageAction
import profilecard.ShowPhotoRequestMessageAction
import profilecard.ShowProfileListAction
import profilecard.ShowProfileOptionsAction
import profilecard.ShowRvGatedLayerAction
import profilecard.ShowVerificationTooltipsAction
import profilecard.UpdateProfileEvent
import profilecard.UploadPhotoPromptState
import profilecard.VisibleToPremiumState
import relationship.RelationshipViewModel
import stackcard.StackRelationshipViewManager
import stackcard.setOnStackCardActionListener
import viewmodel.SwipeMatchesContainerViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * A FrameLayout that owns one inflated card layout. As an ActionViewCallback it only toggles the
 * progress bar: loading shows it, and both error and success hide it. Callers must call
 * initialize(), then registerObservers(), then setProfile() before any handler that reads
 * currentProfile, eventJourney or the relationship manager runs.
 */
class StackProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ActionViewCallback {

    var viewAdapterPosition: Int = 0

    var profileClickListener: ProfileClickListener? = null
    /**
     * Receives the bundle built by the private method of the same name when an OpenAlbumAction is
     * handled locally; if this is null, that action has no visible effect.
     */
    var openAlbumViewListener: ((Bundle) -> Unit)? = null
    /**
     * Held weakly so the card never keeps its activity alive. Every dialog, sheet or navigation
     * path that needs an Activity does nothing when this is null or has been cleared.
     */
    private var activityReference: WeakReference<Activity>? = null

    /**
     * Assigned in initialize(). showNudgeOnboarding falls back to ProfileTypeConstants.matches
     * while it is null.
     */
    var profileTypeConstants: ProfileTypeConstants? = null

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    /**
     * Not injected: it is assigned in initialize(). Reading it earlier throws, so setProfile, the
     * upload prompt, the premium pitch and nudges all require initialize() first.
     */
    lateinit var eventJourney: EventJourney

    @Inject
    lateinit var focUsecase: FocUsecase

    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    @Inject
    lateinit var profilePhotoGamificationTracker: ProfilePhotoGamificationTracker

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUsecase

    /**
     * Assigned only by setProfileFromCard. Block, report, nudge, album, premium pitch and
     * connect/ignore all read it, so any of them running before setProfile throws because the
     * property is uninitialized.
     */
    lateinit var currentProfile: Profile

    @Inject
    lateinit var viewModel: SwipeMatchesContainerViewModel

    /**
     * Gets first refusal on every ParentAction. Returning true stops this view from handling the
     * action itself; false or no listener lets the local when-branch run.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null
    /**
     * Receives the results of relationship actions that the relationship view manager forwards
     * through its action-response listener.
     */
    var relationshipActionListener: ActionListener<Resource<ActionResponse>>? = null
    /**
     * Kept as a field so that unregisterObservers can remove the same instance that
     * registerObservers added; a fresh lambda would not match.
     */
    private val profileObserver = Observer<ProfileCardEvent?> { handleProfileState(it) }
    /**
     * Single outlet for card outcomes: Connect, Ignore, Block, Unblock, Report and Nudge, each
     * carrying the current profile's id.
     */
    var onCardActionListener: ((ProfileCardAction) -> Unit)? = null

    /**
     * Created only by setupRelationshipView, and only when the activity reference resolves. Other
     * callers therefore check isInitialized or wrap the access in try/catch.
     */
    private lateinit var relationshipViewManager: BaseRelationshipViewManager

    /**
     * Delegation order matters: a listener that claims the action prevents the dialogs and
     * navigation below from also firing for the same action.
     */
    private fun handleAction(action: ParentAction) {
        // Give the registered listener the first chance to handle the action
        val handledByView = profileCardActionListener?.onActionStateReceived(action) == true

        // Otherwise handle it here
        if (!handledByView) {
            // Action types not listed here, and any action the listener declined that has no
            // branch, fall through to Unit and are dropped.
            when (action) {
                is ShowProfileListAction -> showProfileListDialog(action.title, action.items)
                is ShowVerificationTooltipsAction -> showVerificationTooltips(action.items)
                is OpenAlbumAction -> openAlbumViewListener(action.photos)
                is ShowAlbumGamificationAction -> showAlbumGamification(action.photos)
                is ShowProfileOptionsAction -> showProfileOptions(action.menus)
                is ShowGamificationBannerAction -> showGamificationBanner(action.data)
                is ShowRvGatedLayerAction -> showRvGatedLayer()
                is HideRvGatedLayerAction -> hideRvGatedLayer()
                is GamificationVisibilityAction -> updateGamificationVisibility(action.visible)
                is ShowMessageAction -> showInfoDialog(title = action.title, message = action.message)
                is ShowPhotoRequestMessageAction -> showCallbackDialog(action.title, action.message) {
                    // Runs only when the user presses OK in the message dialog, and then offers
                    // the photo-request nudge.
                    showNudgeOnboarding("photo_request")
                }
                is HideGamificationBannerAction -> clearPhoto()
                is OpenPrivateChatAction -> openPrivateChat(action.data)
                is ShowAddPhotoDialogAction -> showPhotoChooserDialog(action.title, action.message, action.data)
                is OpenImagePickerAction -> openImagePicker()
                else -> Unit
            }
        }
    }

    /**
     * Applies only when photoStatus equals the enum constant's name "photo_request". It loads a
     * colour resource into the photo view at IMMEDIATE priority, so the photo area shows a flat
     * fill instead of an image. Any exception from Glide is printed and swallowed, so the card
     * still binds.
     */
    private fun showPhotoRequestPlaceholder(profile: Profile) {
        if (profile.photoDetails.photoStatus == PhotoStatus.photo_request.name) {
            try {
                GlideApp.with(
                    binding.ivProfilePhoto
                        .context
                )
                    .load(R.color.ColorDivider)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivProfilePhoto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The image is cleared first so the banner does not sit over the previous profile's photo. The
     * banner is inflated unattached (attachToRoot false) because the Scene adds it.
     */
    private fun showPhotoRequestSentBanner(isMale: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)

        binding.photoBannerContainer.visibility = VISIBLE
        val b = PhotoBannerBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.setIsMale(isMale)
        b.setMessage(
            context.getString(
                if (isMale) R.string.you_sent_him_photo_request else R.string.you_sent_her_photo_request
            )
        )
        // Scene.enter() removes every child of the container and adds this root, so each banner
        // replaces the previous one instead of stacking on it.
        Scene(binding.photoBannerContainer, b.root).enter()
    }
    private fun showBlockDialog() {
        // The profile is captured when the dialog opens, and its id and display name are used
        // when the result arrives.
        val profile = currentProfile
        // Without a live activity the dialog is never shown and no Block or Unblock action is
        // sent.
        activityReference?.get()?.let {
            BlockProfileDialog.create(it, null, object : BlockDialogListener {
                override fun onResult(isBlocked: Boolean) {
                    // A true result sends Unblock. A false result sends Block with a request built
                    // from the display name captured when the dialog opened.
                    if (isBlocked) {
                        onCardActionListener?.invoke(ProfileCardAction.Unblock(ProfileId(profile.id)))
                    } else {
                        onCardActionListener?.invoke(
                            ProfileCardAction.Block(
                                ProfileId(profile.id),
                                BlockProfileDialog.createBlockRequest(BlockProfileData(profile.basic.displayName))
                            )
                        )
                    }
                }
            }).show()
        }
    }
    /**
     * Both a cancelled drag and a finished drag only hide the overlay; labels and slot visibility
     * stay as set until the next update.
     */
    fun onDragCancel() {
        hideDragOverlay()
    }
    /**
     * Fixed background alpha used by the tap-triggered overlays, unlike the progress-scaled alpha
     * in updateDragOverlay.
     */
    private val overlayAlpha = 0.8f

    /**
     * Fades in the centre slot, its text and the overlay container, then applies a fade-out to the
     * container. The side slots are hidden when the fade-in set ends.
     */
    fun showUndoOverlay() {
        animateUndoOverlay()

        binding.dragOverlay.tvCenter.text = context.getString(R.string.undo)

        binding.dragOverlay.viewCenter.background = ContextCompat.getDrawable(context, R.drawable.view_undo)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_undo)

        binding
            .dragOverlay
            .clOverlay
            .applyFadeOutAnimation(300L, 500L)
            ?.addFadeEndAction {
                // The fade-out lowers the container's alpha. Restoring it to 1 and setting GONE
                // means the next overlay that only toggles visibility is not left transparent.
                binding
                    .dragOverlay
                    .clOverlay.alpha = 1f
                binding
                    .dragOverlay
                    .clOverlay
                    .visibility = View.GONE
            }
            ?.start()

    }

    /**
     * Tap counterpart of a rightward drag. A right drag uses the left slot in updateDragOverlay,
     * so the left slot is animated in and labelled here, with the connect background at the fixed
     * alpha.
     */
    fun showConnectOverlay() {
        animateLeftOverlay()

        binding.dragOverlay.tvLeft.text = context.getString(R.string.connect)

        binding.dragOverlay.viewLeft.background = ContextCompat.getDrawable(context, R.drawable.view_connect)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.layer_connect_overlay)

    }
    fun onDragEnd() {
        hideDragOverlay()
    }

    /**
     * Same slot and drawables as the connect overlay; only the label differs.
     */
    fun showAcceptOverlay() {
        animateLeftOverlay()

        binding.dragOverlay.tvLeft.text = context.getString(R.string.accept)

        binding.dragOverlay.viewLeft.background = ContextCompat.getDrawable(context, R.drawable.view_connect)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.layer_connect_overlay)

    }

    /**
     * Left-drag counterpart: the right slot, with the same drawables as the not-now overlay and
     * the decline label.
     */
    fun showDeclineOverlay() {
        animateRightOverlay()

        binding.dragOverlay.tvRight.text = context.getString(R.string.cta_event_decline)

        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_not_now)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_not_now)

    }

    fun showNotNowOverlay() {
        animateRightOverlay()
        binding.dragOverlay.tvRight.text = context.getString(R.string.not_now)

        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_not_now)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_not_now)

    }


    /**
     * Uses the right slot like not-now, but with the report-specific slot and background
     * drawables.
     */
    fun showReportOverlay() {
        animateRightOverlay()

        binding.dragOverlay.tvRight.text = context.getString(R.string.report)

        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_report)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_report)

    }
    /**
     * Same right-slot layout as report, with the block-specific drawables.
     */
    fun showBlockOverlay() {
        animateRightOverlay()
        binding.dragOverlay.tvRight.text = context.getString(R.string.block)

        binding.dragOverlay.viewRight.background = ContextCompat.getDrawable(context, R.drawable.view_blocked)

        binding.dragOverlay.viewBackground.alpha = overlayAlpha
        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_blocked)

    }
    /**
     * Maps option-sheet action strings. decline, cancel and remind go straight to the relationship
     * view model; report leaves through onCardActionListener; block first opens the block dialog.
     * Any other string, including an unknown one, is passed to viewModel.onActionClick.
     */
    private fun handleRelationshipAction(action: String) {
        when (action) {
            "decline" -> relationshipViewModel.decline()
            "cancel" -> relationshipViewModel.cancel()
            "report" -> onCardActionListener?.invoke(ProfileCardAction.Report(ProfileId(currentProfile.id)))
            "remind" -> relationshipViewModel.remind()
            "block" -> showBlockDialog()
            else -> viewModel.onActionClick(action)
        }
    }
    private fun openImagePicker() {
        activityReference?.get()?.run {
            // The bottom sheet needs supportFragmentManager, so a plain Activity quietly skips the
            // picker.
            if (this is AppCompatActivity) {
                try {
                    // The argument keys mark this picker as opened from the photo-gamification
                    // flow.
                    Bundle().apply {
                        putString("eventReferrer", "eventRef")
                        putString("eventLoc", "photos_album")
                        putBoolean("fromPhotoGamification", true)
                    }.also { bundle ->
                        val bottomSheetFragment = ImagePickerBottomSheetFragment()
                        bottomSheetFragment.arguments = bundle
                        bottomSheetFragment.show(supportFragmentManager, "BottomSheet Fragment")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Fills only the text view that matches index, and makes it visible. Indexes 0–3 map to
     * tv_verification1–4, and larger indexes are ignored. For example, two options give calls with
     * index 0 and 1, which fill and show the first two views while the other two keep their layout
     * defaults.
     */
    private fun fillVerificationTooltip(balloon: Balloon, index: Int, options: List<String>) {
        val balloonView = balloon.getContentView()
        val verification1 = balloonView.findViewById<TextView>(R.id.tv_verification1)
        val verification2 = balloonView.findViewById<TextView>(R.id.tv_verification2)
        val verification3 = balloonView.findViewById<TextView>(R.id.tv_verification3)
        val verification4 = balloonView.findViewById<TextView>(R.id.tv_verification4)

        when (index) {
            0 -> {
                verification1.text = options[index]
                verification1.visibility = VISIBLE
            }

            1 -> {
                verification2.text = options[index]
                verification2.visibility = VISIBLE
            }

            2 -> {
                verification3.text = options[index]
                verification3.visibility = VISIBLE
            }

            3 -> {
                verification4.text = options[index]
                verification4.visibility = VISIBLE
            }
        }
    }
    /**
     * Unlike the sent and coming-soon banners, this does not clear the photo first. The message is
     * a format string that takes the other member's display name.
     */
    private fun showPhotoRequestPendingBanner(displayName: String, isMale: Boolean) {
        binding.photoBannerContainer.visibility = VISIBLE
        val b = PhotoRequestSentBinding.inflate(
            LayoutInflater.from(context), binding.photoBannerContainer, false
        )
        b.setMessage(
            context.getString(
                if (isMale) R.string.you_sent_her_photo_request_his else R.string.you_sent_her_photo_request_her,
                displayName
            )
        )
        Scene(binding.photoBannerContainer, b.root).enter()
    }
    /**
     * Drag progress at or below this fraction gives a fully transparent background in
     * updateDragOverlay.
     */
    private val dragThreshold = 0.2f


    // Declare the ValueAnimator object
    var anim: ValueAnimator? = null

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    @Inject
    lateinit var experimentExpiryPhase2Bucket: ExperimentBucket

    /**
     * Compares the stored member gender case-insensitively with GenderEnum.MALE's string form.
     * "male" or "MALE" gives MALE, and any other value gives FEMALE.
     */
    private fun getGender(): GenderEnum {
        return if (preferenceHelper.memberInfo.gender.equals(GenderEnum.MALE.toString(), true)) {
            GenderEnum.MALE
        } else {
            GenderEnum.FEMALE
        }
    }

    /**
     * Defaults are Connect and Not now. setRelationShipStatus rewrites both for contact statuses
     * that have label branches, and updateDragOverlay shows primaryLabel on right drags and
     * secondaryLabel on left drags. Statuses without such a branch leave the labels from the
     * previous profile.
     */
    private var primaryLabel = context.getString(R.string.connect)
    private var secondaryLabel = context.getString(R.string.not_now)

    /**
     * Assigned in init by initBindings before injection; every other method relies on it being
     * set.
     */
    lateinit var binding: ProfileCardBinding

    private val relationshipStateObserver =
        Observer<PhotoState?> { onRelationshipState(it) }

    /**
     * Null values are skipped. After a non-null action is handled, the view model is told to clear
     * its state, marking that action as consumed.
     */
    private val actionObserver =
        Observer<ParentAction?> {
            if (it != null) {
                handleAction(it)
                viewModel.clearState()
            }
        }

    /**
     * Combined with the action's flag in updateGamificationVisibility. Nothing here sets it to
     * false, so in practice the action alone decides.
     */
    private var gamificationEnabled: Boolean = true

    /**
     * Passed to the option bottom sheet as its menu listener, so menu picks go through
     * handleRelationshipAction.
     */
    private val actionHandler: (String) -> Unit = { action ->
        handleRelationshipAction(action)
    }

    init {
        initBindings()
        injectDependencies()
    }

    /**
     * Must run before registerObservers and setProfile. A null activity leaves any previous
     * reference in place and skips building the relationship manager.
     */
    fun initialize(
        activity: Activity?,
        eventJourney: EventJourney,
        profileTypeConstants: ProfileTypeConstants
    ) {
        binding.setCardView(this)
        this.profileTypeConstants = profileTypeConstants
        if (activity != null) {
            activityReference = WeakReference(activity)
        }
        // Runs before eventJourney is stored, so a manager created here gets the journey through
        // initEventJourney just below instead of at construction.
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // The manager exists only if setupRelationshipView found a live activity.
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
        }
    }

    private fun bindViewModel() {
        binding.setViewModel(viewModel)
        setupRelationshipView()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectStackProfileCardView(this)
    }

    private fun initBindings() {
        binding = ProfileCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * observeForever is not bound to a lifecycle, so these subscriptions stay until
     * unregisterObservers removes them. Until then the LiveData keeps this view referenced.
     */
    fun registerObservers() {
        viewModel.observeState().observeForever(profileObserver)
        viewModel.photoStateLiveData2.observeForever(relationshipStateObserver)
        viewModel.liveData.observeForever(actionObserver)
        startRelationshipManager()

    }

    /**
     * Hides the overlay first so a card coming back from a recycle pool does not show a stale
     * swipe label. stop() is wrapped because the lateinit manager is unset when no activity was
     * available, and that access throws.
     */
    fun unregisterObservers() {
        hideDragOverlay()
        viewModel.observeState().removeObserver(profileObserver)
        viewModel.photoStateLiveData2.removeObserver(relationshipStateObserver)
        viewModel.liveData.removeObserver(actionObserver)
        try {
            relationshipViewManager.stop()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startRelationshipManager() {
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }


    /**
     * Last photo state applied. An incoming state equal to it is ignored, so the same banner is
     * not inflated and re-entered again.
     */
    private var lastState: PhotoState? = null

        /**
         * The event payloads are cast to Profile, and a payload of another type would throw
         * ClassCastException. The view model is told the event was consumed after every call, even
         * for null or unhandled events.
         */
        private fun handleProfileState(state: ProfileCardEvent?) {

            when (state) {
                is SetProfileEvent -> setVariables(state.profile as Profile)
                is UpdateProfileEvent -> applyProfileDiff(state.oldProfile as Profile, state.newProfile as Profile)
                else -> Unit
            }

            viewModel.onProfileStateConsumed()
        }

    private fun onRelationshipState(state: PhotoState?) {

        // A null state leaves the current banner and lastState unchanged.
        if (state == null) return
        if (state != lastState) {

            when (state) {

                is UploadPhotoPromptState ->
                    showUploadPhotoPrompt()

                is PhotoNotAddedState ->
                    showPhotoNotAddedBanner(state.isMale)

                is PhotoRequestPendingState ->
                    showPhotoRequestPendingBanner(state.displayName, state.isMale)

                is VisibleToPremiumState ->
                    showVisibleToPremiumBanner(
                        state.displayName,
                        state.isMale,
                        state.data
                    )

                is PhotoComingSoonState ->
                    showPhotoComingSoonBanner(state.isMale)

                is PhotoRequestSentState ->
                    showPhotoRequestSentBanner(state.isMale)

                // Matches the singleton by equality and removes any photo banner.
                NoPhotoBannerState ->
                    clearPhotoBanner()

                else -> Unit
            }
            // Updated for every non-null state, including unhandled ones, so a later repeat of an
            // unhandled state is also skipped.
            lastState = state
        }
    }

    private fun showProfileListDialog(title: String, items: List<String>) {
        // The dialog's callback offers the nudge with type you_her_view.
        ProfileListDialog(context, title, items) {
            showNudgeOnboarding("you_her_view")
        }.show()
    }

    fun setInitialized(initialized: Boolean) {
    }

    private fun showAlbumGamification(photos: List<String>) {
        activityReference?.get()?.run {
            if (this is AppCompatActivity) {
                // Passes the first name, or the display name when firstName is null, along with
                // the photo list.
                albumGamificationFragmentSelector.show(
                    supportFragmentManager, currentProfile.basic.firstName ?: currentProfile.basic.displayName, photos
                )
            }
        }
    }
    /**
     * The single OK button only dismisses the dialog.
     */
    private fun showInfoDialog(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }
    /**
     * The callback runs only when OK is pressed; dismissing the dialog any other way skips it.
     */
    private fun showCallbackDialog(title: String, message: String, callback: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK") { _, _ -> callback() }
            .show()
    }
    /**
     * Needs an AppCompatActivity for its fragment manager. Selections reach
     * handleRelationshipAction through actionHandler.
     */
    private fun showProfileOptions(options: List<ProfileMenu>) {
        activityReference?.get()?.let { act ->
            if (act is AppCompatActivity) {
                ProfileOptionBottomSheet().apply {
                    showMenu(options, act.supportFragmentManager, menuListener = this@StackProfileCardView.actionHandler)
                }
            }
        }
    }

    /**
     * Hides the relationship view because no connect or accept action applies once the other
     * member has declined. The reported, cancelled-invitation and hidden banners do the same.
     */
    private fun showDeclinedInvitationBanner(isMale: Boolean) {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isMale) R.string.he_declined_your_invitation_to_connect else R.string.she_declined_your_invitation_to_connect
        )
        Scene(binding.actionBannerContainer, b.root).enter()
        binding.relationshipView.visibility = GONE
    }
    private fun showCancelledInvitationBanner(isMale: Boolean) {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isMale) R.string.he_cancelled_his_invitation else R.string.she_cancelled_her_invitation
        )
        Scene(binding.actionBannerContainer, b.root).enter()
        binding.relationshipView.visibility = GONE
    }
    private fun showProgress() {
        binding.progressBar.visibility = VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = GONE
    }

    override fun onLoading() {
        showProgress()
    }

    override fun onError() {
        hideProgress()
    }

    override fun onSuccess() {
        hideProgress()
    }

    /**
     * The pulse animator is cancelled and dropped when the card leaves the window. The next Online
     * status then builds a new one in updateOnlineStatus.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
    }

    /**
     * Tracked each time this state is applied. Because lastState filters repeats, that happens
     * once per change into this state, not on every emission. Needs eventJourney and
     * currentProfile.
     */
    private fun showUploadPhotoPrompt() {
        // Track photo-gamification-viewed event

        profilePhotoGamificationTracker.track(
            ProfilePhotoGamificationEvent.profile_photo_gamification_viewed,
            eventJourney.source
        )

        binding.photoBannerContainer.visibility = VISIBLE
        val b = UploadPhotoBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.setMessage(context.getString(R.string.upload_to_view_photo, currentProfile.basic.displayName))
        b.setViewModel(viewModel)
        Scene(binding.photoBannerContainer, b.root).enter()
    }

    /**
     * Shown only when both gamificationEnabled and the action's flag are true; either one false
     * gives GONE.
     */
    private fun updateGamificationVisibility(visible: Boolean) {
        binding.gamificationIndicator
            .visibility = if (gamificationEnabled && visible) VISIBLE else GONE
    }

    /**
     * Tapping the banner reveals its details view. Nothing here hides it again short of inflating
     * a new banner.
     */
    private fun showGamificationBanner(data: Map<String, String>) {
        binding.gamificationBannerContainer.visibility = VISIBLE
        val b = PhotoPromptBinding.inflate(LayoutInflater.from(context), binding.gamificationBannerContainer, false)
        b.setViewModel(viewModel)
        b.setData(data)
        b.root.setOnClickListener {
            b.detailsView.visibility = VISIBLE
        }
        Scene(binding.gamificationBannerContainer, b.root).enter()
    }
    private fun openMyPhotos(bundle: Bundle) {
        // Does nothing without a live activity. The dialog's data map becomes the intent extras.
        activityReference?.get()?.run {
            myPhotosIntentSelector.createIntent(this).apply {
                putExtras(bundle)
            }.also {
                startActivity(it)
            }
        }
    }
    private fun openPrivateChat(data: Map<String, Any>) {
        // Starts from the view's own context instead of the weak activity reference, so it runs
        // even when that reference is empty.
        context.run {
            startActivity(Intent(this, PrivateChatActivity::class.java).apply {
                putExtras(data.toBundle())
            })
        }
    }
    /**
     * Despite the name, this empties and hides only the gamification banner container; the profile
     * image is left alone.
     */
    private fun clearPhoto() {
        binding
            .gamificationBannerContainer
            .removeAllViews()
        binding
            .gamificationBannerContainer
            .visibility = GONE
    }

    private fun openAlbumViewListener(photos: List<String>) {
        // The album receives the photo URLs, a fixed event location, the current profile's mini
        // data and a starting tab index of 0.
        val bundle = Bundle().apply {
            putStringArray("Image_array", photos.toTypedArray())
            putString("event_loc", "photo-profile")
            putSerializable("cardMiniData", currentProfile.toMiniData())
            putInt("tabSelectedCount", 0)
        }
        openAlbumViewListener?.invoke(bundle)
    }

    /**
     * Needs an AppCompatActivity. The nudge data takes the profile type, or matches when none was
     * set, and the Listing screen type.
     */
    private fun showNudgeOnboarding(nudgeType: String) {
        activityReference?.get()?.run {
            if (this is AppCompatActivity) {
                nudgeOnBoardingLauncher.launch(
                    supportFragmentManager,
                    NudgeData(
                        currentProfile.id,
                        nudgeType,
                        profileTypeConstants ?: ProfileTypeConstants.matches,
                        ScreenType.Listing,
                        eventJourney
                    ),
                    this,
                    {
                        // currentProfile is read when the callback fires, not when the nudge
                        // opens, so the Nudge targets whichever profile the card holds at that
                        // moment.
                        onCardActionListener?.invoke(ProfileCardAction.Nudge(ProfileId(currentProfile.id)))
                    }
                )
            }
        }
    }

    private fun showRvGatedLayer() {
        // The layer is inflated with attachToRoot true. This guard keeps a second call from
        // stacking another copy while one is showing.
        if (binding.flRvGatedLayer.visibility == VISIBLE) return

        binding.flRvGatedLayer.visibility = VISIBLE

        GatedLayerBinding.inflate(LayoutInflater.from(context), binding.flRvGatedLayer, true).apply {
            btnUpgrade.setOnClickListener {
                onPremiumPitchClick(it)
            }
        }
    }

    private fun hideRvGatedLayer() {
        // Removing the views means the next show inflates a fresh layer and runs past the
        // visibility guard.
        binding.flRvGatedLayer.removeAllViews()
        binding.flRvGatedLayer.visibility = GONE
    }

    private fun onPremiumPitchClick(view: View) {
        // Launches the payment flow with a fixed referral string, a referral model built from
        // eventJourney, and the current profile's id.
        paymentsFlowLauncher.launch(
            context,
            "app_rv_premiumpitch_list",
            PaymentUtils.getPaymentReferralModel(eventJourney),
            currentProfile.id
        )
    }

    private fun setupRelationshipView() {
        // A new manager is created and wired each time initialize() runs with a live activity,
        // replacing any earlier one.
        activityReference?.get()?.let { activity ->
            relationshipViewManager = createRelationshipViewManager(activity, relationshipViewModel)
            binding.relationshipView.setupWithManager(relationshipViewManager)
            relationshipViewManager.setActionResponseListener { actionResponse: Resource<ActionResponse> ->
                relationshipActionListener?.onActionStateReceived(actionResponse)
            }
        }
    }

    private fun createRelationshipViewManager(
        activity: Activity,
        relationShipVm: RelationshipViewModel
    ): BaseRelationshipViewManager {
        // The manager gets this view's gender from preferences, not the profile's gender.
        return StackRelationshipViewManager(
            activity,
            relationShipVm,
            getGender()
        ).apply {
            setOnStackCardActionListener {
                // The when is used as an expression over the enum, so a new
                // InternalStackCardAction constant fails compilation until it is mapped here. The
                // profile id is read at click time.
                when (it) {
                    InternalStackCardAction.CONNECT -> ProfileCardAction.Connect(ProfileId(currentProfile.id))
                    InternalStackCardAction.IGNORE -> ProfileCardAction.Ignore(ProfileId(currentProfile.id))
                }.run {
                    this@StackProfileCardView.onCardActionListener?.invoke(this)
                }
            }
        }
    }

    private fun showPhotoChooserDialog(title: String, message: String, data: Map<String, Any>) {
        // Cancel only dismisses. Add photo opens My Photos with the data map as extras.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                openMyPhotos(data.toBundle())
            }
            .show()
    }

    /**
     * Public entry for binding a profile; the view model then emits events that come back through
     * profileObserver.
     */
    fun setProfile(profile: Profile) {
        setProfileFromCard(profile)
    }

    private fun setProfileFromCard(profile: Profile) {
        // currentProfile is set before either view model is notified, so any event they emit finds
        // the new profile already in place.
        currentProfile = profile
        viewModel.onProfileLoaded(profile)

        // Requires initialize() to have set eventJourney.
        val meta = MetaKey(eventJourney)

        relationshipViewModel.setProfileId(
            profile.id,
            meta
        )
    }
    private fun setVariables(mProfile: Profile) {
        // Full bind for a new profile. The gated flag and photo are always applied, and an
        // RV-gated profile stops here.
        binding.setUiConfig(viewModel.cardConfig())
        binding.setIsRvGated(isRvGated(mProfile.profileFlags))

        setPhoto(mProfile.photoDetails)

        // For a gated profile none of the fields, banners, online status, verification icon or
        // expiring tag below are updated, so banners from an earlier profile stay in their
        // containers.
        if (isRvGated(mProfile.profileFlags)) return

        binding.setVerification(mProfile.verification)

        binding.setBasic(mProfile.basic)

        binding.setChatDetails(mProfile.chatDetails)
        binding.setBriefInfo(mProfile.briefInfo)
        binding.setContactStatus(mProfile.contactStatus)

        // Action and hidden banners are cleared before new ones are chosen, so a recycled card
        // does not keep the previous profile's banner.
        clearBanners()

        // A hidden account overrides the contact status, so the drag labels keep their previous
        // values.
        if (isHidden(mProfile)) {

            showHiddenBanner(mProfile.basic.displayName, mProfile.basic.isMale)

        } else {

            setRelationShipStatus(mProfile)
        }

        // This enters into the same action container as the status banners. Scene.enter replaces
        // the container's content, so for a profile that is both MEMBER_DECLINED and ignored, the
        // declined banner is replaced by the ignored one.
        showIgnoredBanner(mProfile.relationshipActions.ignored, mProfile.basic.isMale)

        // Online status
        updateOnlineStatus(mProfile.chatDetails.iconStatus())

        // Verification tick
        updateVerificationIcon(mProfile.verification, isRvGated(mProfile.profileFlags))

        // Runs after setPhoto so that, for photo_request profiles, the flat colour fill replaces
        // whatever setPhoto loaded.
        showPhotoRequestPlaceholder(mProfile)

        // canShowTag decides between binding the expiring tag and hiding it.
        setupExpiringTag(mProfile, viewModel.canShowTag())
    }

    /**
     * Partial rebind driven by field comparison. The config and photo are always reapplied. A
     * change in gating only flips the gated flag and returns, so, for example, a profile that
     * becomes gated keeps its previous name, banners and labels.
     */
    private fun applyProfileDiff(oldP: Profile, newP: Profile) {

        binding.setUiConfig(viewModel.cardConfig())
        setPhoto(newP.photoDetails)
        if (isRvGated(oldP.profileFlags) != isRvGated(newP.profileFlags)) {

            binding.setIsRvGated(isRvGated(newP.profileFlags))
            return
        }

        if (oldP.verification != newP.verification) {

            binding.setVerification(newP.verification)
        }

        if (oldP.basic != newP.basic) {

            binding.setBasic(newP.basic)
        }

        // Chat details and the online indicator are refreshed together, only when chat details
        // changed.
        if (oldP.chatDetails != newP.chatDetails) {

            binding.setChatDetails(newP.chatDetails)
            updateOnlineStatus(newP.chatDetails.iconStatus())
        }
        if (oldP.briefInfo != newP.briefInfo) {

            binding.setBriefInfo(newP.briefInfo)
        }


        // Relationship
        clearBanners()
        if (isHidden(newP)) {

            showHiddenBanner(newP.basic.displayName, newP.basic.isMale)

        } else {
            setRelationShipStatus(newP)
        }

        showIgnoredBanner(newP.relationshipActions.ignored, newP.basic.isMale)

        updateVerificationIcon(newP.verification, isRvGated(newP.profileFlags))

        showPhotoRequestPlaceholder(newP)

        // The expiring tag is refreshed only when the relationship contact status changed, so a
        // change in canShowTag alone does not show or hide it.
        if (oldP.relationshipActions.contactStatus != newP.relationshipActions.contactStatus) {

            setupExpiringTag(newP, viewModel.canShowTag())
        }
    }


    /**
     * Both balloons are built and filled, but only one is shown. Each balloon's callback offers
     * the verification-badge nudge. The app-bar lookup casts the view's context to Activity.
     */
    private fun showVerificationTooltips(options: List<String>) {
        val context = context
        val balloonTop = BalloonUtils.getCustomListBalloonForVerificationTop(context) {
            showNudgeOnboarding("profile_verification_badge")
        }
        val balloonBottom = BalloonUtils.getCustomListBalloonForVerificationBottom(context) {
            showNudgeOnboarding("profile_verification_badge")
        }

        // Fill the items of both balloons
        for (index in 0 until options.size) {
            // Filled one index at a time, so at most four options appear; see
            // fillVerificationTooltip.
            fillVerificationTooltip(balloonTop, index, options)
            fillVerificationTooltip(balloonBottom, index, options)
        }

        // Pick the balloon by where the name sits relative to the app bar
        val topLocation = BalloonUtils.getViewLocationCoordinates(binding.tvName)[1]
        // When the name sits at or above the app-bar height, the balloon opens below the
        // verification icon. Otherwise it opens above it. The shown balloon is handed to
        // BalloonUtils for dismissal handling.
        if (topLocation <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonBottom.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, balloonBottom)
        } else {
            balloonTop.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, balloonTop)
        }
    }

    /**
     * Uses its own container, so clearBanners resets it separately from action banners. It also
     * hides the relationship view.
     */
    private fun showHiddenBanner(displayName: String, isMale: Boolean) {
        binding.hiddenBannerContainer.visibility = VISIBLE

        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isMale) R.string.he_has_hidden_profile else R.string.she_has_hidden_profile,
            displayName
        )

        Scene(binding.hiddenBannerContainer, b.root).enter()

        binding.relationshipView.visibility = GONE
    }



    private fun isHidden(mProfile: Profile): Boolean = mProfile.account.hidden

    private fun clearPhotoBanner() {
        binding
            .photoBannerContainer
            .removeAllViews()
        binding
            .photoBannerContainer
            .visibility = GONE
    }

    /**
     * Resets only the action and hidden containers. The photo and gamification containers are
     * managed by their own state and action paths.
     */
    private fun clearBanners() {
        binding
            .actionBannerContainer
            .removeAllViews()
        binding
            .hiddenBannerContainer
            .removeAllViews()
        binding
            .actionBannerContainer
            .visibility = GONE
        binding
            .hiddenBannerContainer
            .visibility = GONE
    }

    private fun setRelationShipStatus(mProfile: Profile) {

        // The status string is upper-cased before being matched against enum names, so a
        // lower-case server value still matches. Blocked, cancelled, declined and hidden statuses
        // only show banners and leave the drag labels unchanged.
        when (mProfile.contactStatus.uppercase()) {

            RelationshipStatus.MEMBER_BLOCKED.name ->
                showReportedBanner(mProfile.relationshipActions.is_reported)
            RelationshipStatus.MEMBER_CANCELLED.name ->
                showCancelledBanner()
            RelationshipStatus.MEMBER_DECLINED.name ->
                showDeclinedBanner(mProfile.basic.isMale)
            RelationshipStatus.PROFILE_BLOCKED.name,
            RelationshipStatus.PROFILE_DECLINED.name ->
                showDeclinedInvitationBanner(mProfile.basic.isMale)
            RelationshipStatus.PROFILE_CANCELLED.name ->
                showCancelledInvitationBanner(mProfile.basic.isMale)
            RelationshipStatus.PROFILE_HIDDEN.name ->
                showHiddenBanner(mProfile.basic.displayName, mProfile.basic.isMale)
            // The filtered-out banner is suppressed while the FOC use case is enabled.
            RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                if (!focUsecase.isEnabled()) {
                    showFilteredBanner(mProfile.basic.displayName)
                }
            }

            RelationshipStatus.PROFILE_CONTACTED.name,
            RelationshipStatus.PROFILE_FILTERED_CONTACTED.name -> {
                // Worked case: status PROFILE_CONTACTED, bucket B and expiryStatus "expired" give
                // Connect and Not now. The same status in any other bucket, or not expired, gives
                // Accept and Decline.
                if (
                    experimentExpiryPhase2Bucket == ExperimentBucket.B &&
                    RelationshipActions.EnumExpiringStates.expired.name == mProfile.relationshipActions.expiryStatus
                ) {
                    // Bucket B: an expired invitation is labelled like a new connection
                    primaryLabel = context.getString(R.string.connect)
                    secondaryLabel = context.getString(R.string.not_now)
                } else {
                    primaryLabel = context.getString(R.string.accept)
                    secondaryLabel = context.getString(R.string.cta_event_decline)
                }
            }

            RelationshipStatus.NOT_CONTACTED.name,
            RelationshipStatus.MEMBER_FILTERED.name -> {
                primaryLabel = context.getString(R.string.connect)
                secondaryLabel = context.getString(R.string.not_now)
            }
        }
    }

    /**
     * Message formatted with the display name. The banner is bound to the view model and the given
     * data map.
     */
    private fun showVisibleToPremiumBanner(
        displayName: String,
        isMale: Boolean,
        params: Map<String, String>
    ) {
        binding.photoBannerContainer.visibility = VISIBLE
        val b = VisibleToPremiumBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.setMessage(
            context.getString(
                if (isMale) R.string.visible_to_premium_matches_his else R.string.visible_to_premium_matches_her,
                displayName
            )
        )
        b.setViewModel(viewModel)
        b.setData(params)
        Scene(binding.photoBannerContainer, b.root).enter()
    }

    /**
     * Formats the display name into the message. Unlike the declined banners, it leaves the
     * relationship view visible.
     */
    private fun showFilteredBanner(displayName: String) {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(R.string.has_filtered_you_out, displayName)
        Scene(binding.actionBannerContainer, b.root).enter()
    }

    private fun showCancelledBanner() {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(R.string.you_cancelled_your_invitation)
        Scene(binding.actionBannerContainer, b.root).enter()
    }

    private fun showDeclinedBanner(isMale: Boolean) {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isMale) R.string.you_declined_his_invitation else R.string.you_declined_her_invitation
        )
        Scene(binding.actionBannerContainer, b.root).enter()
    }

    /**
     * One banner covers both blocking and reporting. The flag picks the text, and the relationship
     * view is hidden in either case.
     */
    private fun showReportedBanner(isReported: Boolean) {
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isReported) R.string.you_reported_this_profile else R.string.you_blocked_this_profile
        )
        Scene(binding.actionBannerContainer, b.root).enter()
        binding.relationshipView.visibility = GONE
    }

    private fun showIgnoredBanner(ignored: Boolean, isMale: Boolean) {
        // No banner and no container change when the profile is not ignored.
        if (!ignored) return
        binding.actionBannerContainer.visibility = VISIBLE
        val b = BannerWithButtonBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.btnBanner.text = context.getString(
            if (isMale) R.string.member_ignored_him else R.string.member_ignored_her
        )
        Scene(binding.actionBannerContainer, b.root).enter()
    }


    /**
     * When enabled, shows the tag and binds its expiry state and days left. The callback schedules
     * the tooltip on the main thread at least 10 ms later instead of showing it inside the
     * callback. When disabled, it only hides the tag.
     */
    private fun setupExpiringTag(b: Profile, isEnabled: Boolean){
        when (isEnabled) {
            true -> {
                binding.expiringTagView.setTagVisibility(VISIBLE)
                binding.expiringTagView.setExpiringDataFixed(
                    b.getExpiringState(),
                    b.getExpiringDaysLeft()
                ) {
                    postDelayed({
                        showExpiryTooltipForProfile(binding.expiringTagView, b)
                    }, 10L)
                }
            }
            false -> {
                binding.expiringTagView.setTagVisibility(GONE)
            }
        }
    }

    /**
     * The balloon is shown before its text is filled. Its got-it button dismisses it, and the
     * profile passed in decides the tooltip text.
     */
    private fun showExpiryTooltipForProfile(view: View, profile: Profile) {
        val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context)
        balloon.showAlignBottom(view)
        showExpiryTooltip(context, balloon, profile)
        val gotItBtn = balloon.getContentView().findViewById<Button>(R.id.textView_got_it)
        gotItBtn.setOnClickListener {
            balloon.dismiss()
        }
    }

    private fun showExpiryTooltip(context: Context, balloon: Balloon, profile: Profile) {
        val tooltipText = balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt)
        tooltipText.text = getTooltipTextContent(context, profile)
    }

    /**
     * Clears the current image so the coming-soon banner is not drawn over the previous profile's
     * photo.
     */
    private fun showPhotoComingSoonBanner(isMale: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)

        binding.photoBannerContainer.visibility = VISIBLE
        val b = PhotoBannerBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)

        b.setIsMale(isMale)
        b.setMessage(
            context.getString(R.string.photo_coming_soon)
        )

        Scene(binding.photoBannerContainer, b.root).enter()
    }

    private fun setPhoto(photoDetails: PhotoDetails) {
        with(binding) {
            setPhotoDetails(photoDetails)
            // Private photos are never flagged by this card; the flag is always reset to false.
            setIsPrivate(false)
        }

        val displayPicture = photoDetails.displayPicture

        // A missing display picture or a blank semi-large URL clears both the image and any
        // pending Glide request, so a recycled card does not show the previous profile's photo.
        if (displayPicture == null || displayPicture.semiLargeImage.isNullOrBlank()) {
            clearPhotoFallback()
        }
    }

    fun clearPhotoFallback() {
        // Exceptions from Glide are printed, so clearing never breaks binding.
        try {
            binding.ivProfilePhoto.setImageDrawable(null)
            GlideApp
                .with(binding.ivProfilePhoto.context)
                .clear(binding.ivProfilePhoto)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun toggleOnlineAnimation(isOnline: Boolean) {
        // Null-safe either way: with no animator, nothing happens.
        if (isOnline) {
            anim?.start()
        } else {
            anim?.cancel()
        }
    }

    private fun updateVerificationBadge(showBadge: Boolean, isRvGated: Boolean) {
        // Visible only when the badge is wanted and the profile is not gated. Gated, no badge, or
        // both give GONE.
        if (!isRvGated && showBadge) {
            binding.ivVerification
                .visibility = VISIBLE
        } else {
            binding.ivVerification
                .visibility = GONE
        }
    }

    private fun updateOnlineStatus(iconStatus: ChatStatus) {
        // Online reuses an existing pulse animator or creates one with a 2 dp size, then starts
        // it.
        if (iconStatus == ChatStatus.Online) {
            if (anim == null) {
                anim = OnlineStatusAnimator.createPulseAnimator(binding.tvOnlinestatus, dpToPx(2f))
            }
            toggleOnlineAnimation(true)
        } else {
            // Any other status draws a static dot. The flag separates Offline from remaining
            // statuses. The animator is then stopped, stripped of listeners and dropped, so a
            // later Online builds a new one.
            OnlineStatusAnimator.showStatusDot(binding.tvOnlinestatus, iconStatus == ChatStatus.Offline, dpToPx(2f))
            toggleOnlineAnimation(false)
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        }
    }

    /**
     * The only photo banner whose action button is forced visible; it is bound to the view model.
     */
    private fun showPhotoNotAddedBanner(isMale: Boolean) {
        binding.photoBannerContainer.visibility = VISIBLE
        val b = PhotoBannerBinding.inflate(LayoutInflater.from(context), binding.photoBannerContainer, false)
        b.setIsMale(isMale)
        b.setMessage(context.getString(R.string.photo_not_added))
        b.btnAction.visibility = VISIBLE
        b.setViewModel(viewModel)
        Scene(binding.photoBannerContainer, b.root).enter()
    }

    private fun updateVerificationIcon(verification: Verification, isRvGated: Boolean) {
        // Green icon for isGreen, yellow otherwise. Badge visibility is then decided separately.
        if (verification.isGreen) {
            binding.ivVerification
                .setImageResource(R.drawable.ic_profile_card_verify_green)
        } else {
            binding.ivVerification
                .setImageResource(R.drawable.ic_profile_card_verify_yellow)
        }
        updateVerificationBadge(verification.shouldShowBadge, isRvGated)
    }

    /**
     * Live swipe feedback. A right drag shows the left slot with primaryLabel and the connect
     * drawables, and a left drag shows the right slot with secondaryLabel and the not-now
     * drawables. The centre undo slot is always hidden here. Any direction other than Right takes
     * the secondary label and drawables, but only Left shows the right slot.
     */
    fun updateDragOverlay(direction: Direction, progress: Float) {

        // Undo
        binding.dragOverlay.viewCenter.visibility = View.GONE
        binding.dragOverlay.tvCenter.visibility = View.GONE

        binding.dragOverlay.viewLeft.visibility =
            if (Direction.Right == direction) View.VISIBLE else View.GONE

        binding.dragOverlay.viewRight.visibility =
            if (Direction.Left == direction) View.VISIBLE else View.GONE
        binding.dragOverlay.tvLeft.visibility =
            if (Direction.Right == direction) View.VISIBLE else View.GONE
        binding.dragOverlay.tvRight.visibility =
            if (Direction.Left == direction) View.VISIBLE else View.GONE

        // Both text views get the same text; only one of them is visible for the current
        // direction.
        val status = if (direction == Direction.Right) primaryLabel else secondaryLabel
        binding.dragOverlay.tvLeft.text = status
        binding.dragOverlay.tvRight.text = status

        binding.dragOverlay.viewBackground.background = ContextCompat.getDrawable(
            context,
            if (direction == Direction.Right) R.drawable.layer_connect_overlay else R.drawable.bg_not_now
        )


        (if (direction == Direction.Right) binding.dragOverlay.viewLeft else binding.dragOverlay.viewRight).background =
            ContextCompat.getDrawable(
            context,
            if (direction == Direction.Right) R.drawable.view_connect else R.drawable.view_not_now
        )


        // The container appears for any positive progress, even below the threshold where its
        // background stays transparent.
        binding.dragOverlay.clOverlay.visibility = if (progress > 0.0f) View.VISIBLE else View.GONE

        // Worked values: progress 0.1 or 0.2 give 0, 0.4 gives 0.6, and 0.6 gives 0.9. From about
        // 0.67 upward the product passes 1.
        var bgAlpha = progress
        if (bgAlpha > dragThreshold) {
            bgAlpha *= 1.5f
        } else {
            bgAlpha = 0.0f
        }

        binding.dragOverlay.viewBackground.alpha = bgAlpha

    }


    /**
     * Only the container is hidden; slot visibility and labels stay for the next drag update.
     */
    private fun hideDragOverlay() {
        binding.dragOverlay.clOverlay.visibility = View.GONE
    }

    /**
     * All three fade-ins play together. When the whole set ends, the side slots and texts are
     * hidden so only the centre undo content remains.
     */
    private fun animateUndoOverlay() {
        AnimatorSet().apply {
            addEndAction {
                binding.dragOverlay.apply {
                    viewLeft.visibility = View.GONE
                    viewRight.visibility = View.GONE
                    tvLeft.visibility = View.GONE
                    tvRight.visibility = View.GONE
                }
            }
            playTogether(
                // Undo
                binding.dragOverlay.viewCenter.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.viewCenter.visibility = View.VISIBLE
                },

                // Message
                binding.dragOverlay.tvCenter.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.tvCenter.visibility = View.VISIBLE
                },

                // Overlay card
                binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.clOverlay.visibility = View.VISIBLE
                },
            )
            start()
        }
    }

    /**
     * Same pattern as the undo animation for the left slot, with the centre and right slots hidden
     * once the set ends.
     */
    private fun animateLeftOverlay() {
        AnimatorSet().apply {
            addEndAction {
                binding.dragOverlay.apply {
                    viewCenter.visibility = View.GONE
                    viewRight.visibility = View.GONE
                    tvCenter.visibility = View.GONE
                    tvRight.visibility = View.GONE
                }
            }
            playTogether(
                // Left view
                binding.dragOverlay.viewLeft.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.viewLeft.visibility = View.VISIBLE
                },

                // Message
                binding.dragOverlay.tvLeft.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.tvLeft.visibility = View.VISIBLE
                },

                // Overlay card
                binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.clOverlay.visibility = View.VISIBLE
                },
            )

            // Waits 100 ms before the fade-ins begin.
            setStartDelay(100)
            start()
        }
    }


    /**
     * Mirror of animateLeftOverlay for the right slot, hiding the centre and left slots at the
     * end.
     */
    private fun animateRightOverlay() {
        AnimatorSet().apply {
            addEndAction {
                binding.dragOverlay.apply {
                    viewCenter.visibility = View.GONE
                    viewLeft.visibility = View.GONE
                    tvCenter.visibility = View.GONE
                    tvLeft.visibility = View.GONE
                }
            }
            playTogether(
                // Right view
                binding.dragOverlay.viewRight.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.viewRight.visibility = View.VISIBLE
                },

                // Message
                binding.dragOverlay.tvRight.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.tvRight.visibility = View.VISIBLE
                },

                // Overlay card
                binding.dragOverlay.clOverlay.applyFadeInAnimation(300L)?.addEndAction {
                    binding.dragOverlay.clOverlay.visibility = View.VISIBLE
                },
            )

            setStartDelay(100)
            start()
        }
    }

    /**
     * Returns the receiver so calls chain. Animator also reports onAnimationEnd after a cancel, so
     * the action runs for cancelled animations as well.
     */
    private fun AnimatorSet.addEndAction(action: () -> Unit): AnimatorSet {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
        return this
    }

    /**
     * Same end-action hook for a single ObjectAnimator, used on each fade-in so the view ends up
     * VISIBLE.
     */
    private fun ObjectAnimator.addEndAction(action: () -> Unit): ObjectAnimator {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
        return this
    }

    /**
     * Behaves exactly like addEndAction; used on the fade-out in showUndoOverlay to reset the
     * overlay afterwards.
     */
    private fun ObjectAnimator.addFadeEndAction(action: () -> Unit): ObjectAnimator {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }
        })
        return this
    }
}
