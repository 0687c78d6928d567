/*
 * Shows one profile as a card that is driven by RevampProfileCardViewModel through three LiveData
 * streams. Callers call attach first, which binds the view model, keeps a weak activity reference
 * and the event journey, and picks up tooltip and nudge listeners from the fragment. They then
 * call setProfile, which passes the profile to both view models. While the card is attached to a
 * window, its observers turn profile events into data-binding updates and status banners, and
 * photo-request states into one banner in the photo slot. Parent actions become dialogs, sheets
 * and activity launches unless profileCardActionListener claims them first; menu choices return
 * through menuListener.
 */
package com.zalvara.android.ui.profile.card.v2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Scene
import albumgamification.AlbumGamificationFragmentSelector
import callback.ProgressCallback
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase
import com.zalvara.android.ui.inbox.expiring.getExpiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.getExpiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringConnectsContent
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.ICanShowToolTip
import com.zalvara.android.ui.inbox.expiring.util.ToolTipType
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import databinding.MessageBannerBinding
import databinding.PhotoMaskBinding
import databinding.PhotoRequestBinding
import databinding.PhotoRequestSentBinding
import databinding.ProfileDetailsDrCardBinding
import databinding.UploadPhotoBinding
import databinding.VisibleToPremiumBinding
import app.di.InjectorHolder
import dialog.OptionsListDialog
import foc.FocUseCase
import journey.EventJourney
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import myphotos.MyPhotosIntentSelector
import nudge.NudgeListener
import nudge.NudgeOnBoardingData
import nudge.NudgeOnBoardingLauncher
import onlinestatus.OnlineStatusAnimator
import gamificationtracking.ProfilePhotoGamificationTracker
import app.profilecard.ActionListener
import app.profilecard.ErrorState
import app.profilecard.HidePhotoState
import app.profilecard.UpgradeNotRequiredState
import app.profilecard.IdleState
import profilecard.OpenAlbum
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import app.profilecard.ShowPhotoComingSoonState
import app.profilecard.ShowPhotoRequestState
import profilecard.PhotoRequestViewState
import app.profilecard.ShowPhotoRequestSentState
import app.profilecard.ShowPhotoState
import app.profilecard.ProfileCardEvent
import app.profilecard.ProfileLoadedEvent
import app.profilecard.ProfileUpdatedEvent
import app.profilecard.RevampProfileCardViewModel
import profilecard.SetActionVisibility
import profilecard.ShowAlbumGamification
import profilecard.ShowCustomConfirmDialog
import app.profilecard.ErrorStateWithEvent
import app.profilecard.ShowSectionData
import app.profilecard.ShowPhotoVisibleOnAcceptState
import app.profilecard.ShowPhotoVisibleToPremiumState
import profilecard.ShowProfileMenu
import app.profilecard.ShowReportMisuseScreen
import app.profilecard.UpgradeRequiredState
import profilecard.ShowVerificationTooltip
import relationship.RelationshipViewModel
import report.ReportCallback
import report.ReportDialog
import report.ReportTarget
import app.relationship.RelationshipRepository

class ProfileDetailsDrCardView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ProgressCallback {

    /**
     * A loaded event rebuilds the whole card through setVariables, while an updated event goes
     * through updateProfile, which compares the old and new profiles. Any other event kind falls
     * through the when and is ignored.
     */
    private val profileObserver = Observer<ProfileCardEvent> {
        when (it) {
            is ProfileLoadedEvent<*> -> {
                this@ProfileDetailsDrCardView2.setVariables(it.profile as Profile)
            }
            is ProfileUpdatedEvent<*> -> {
                this@ProfileDetailsDrCardView2.updateProfile(it.oldProfile as Profile, it.newProfile as Profile)
            }
        }
    }

    /**
     * Null values are skipped, and so is a state equal to the one last applied. Because
     * observeForever replays the latest value when it is registered again after a reattach, the
     * same state does not inflate a second banner. Each branch enters a new Scene in
     * flPhotoRequest, and entering a Scene replaces whatever that container held, so only one
     * photo banner is ever shown.
     */
    private val photoRequestObserver = Observer<PhotoRequestViewState> {
        if (it != null && it != currentPhotoRequestViewState) {
            when (it) {
                is HidePhotoState -> {
                    showUploadPhotoPrompt()
                }
                is ShowPhotoRequestState -> {
                    showPhotoComingSoon(it.isMale)
                }
                is ShowPhotoVisibleOnAcceptState -> {
                    showPhotoRequestSent(it.isMale)
                }
                is ShowPhotoVisibleToPremiumState -> {
                    showPremiumVisibility(it.isMale, it.data)
                }
                is ShowPhotoComingSoonState -> {
                    setBannerVisible(it.isMale)
                }
                is ShowPhotoRequestSentState -> {
                    showPhotoNotAdded(it.isMale)
                }
                // ShowPhotoState is matched as an object rather than a type, and it empties and
                // hides the photo-banner slot.
                ShowPhotoState -> {
                    clearPhotoRequestBanner()
                }
            }
            // This is recorded only after the branch has run, so the next equal state is treated
            // as already shown. The field is not reset on detach.
            currentPhotoRequestViewState = it
        }
    }

    /**
     * Null values are ignored. clearState runs after every dispatched action, so the view model
     * can drop the action before the observer sees it again.
     */
    private val actionObserver = Observer<ParentAction?> {
        if (it != null) {
            this.dispatchCardAction(it)
            viewModel.clearState()
        }
    }

    /**
     * This is passed to ProfileOptionBottomSheet in showOptionsSheet, so menu selections come back
     * into handleRelationshipAction as plain strings.
     */
    val menuListener: (String) -> Unit = { action -> this.handleRelationshipAction(action) }


    /**
     * The same instance is set on the root binding and on the inflated banners and suggestion
     * card, so clicks in those layouts reach the view model that feeds this card's observers.
     */
    @Inject
    lateinit var viewModel: RevampProfileCardViewModel

    @Inject
    lateinit var repo: RelationshipRepository

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket


    @Inject
    lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    @Inject
    lateinit var focUsecase: FocUseCase

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    /**
     * This starts as null, so the first non-null photo state always gets applied.
     */
    var currentPhotoRequestViewState: PhotoRequestViewState? = null

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    /**
     * Assigned in init before injection, and read by every method that touches the UI.
     */
    lateinit var binding: ProfileDetailsDrCardBinding

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    /**
     * Set in attach only when the fragment implements ICanShowToolTip. While it is null, taps on
     * the expiring tags do nothing.
     */
    private var toolTip: ICanShowToolTip? = null

    /**
     * Set in attach only when the fragment implements NudgeListener. It is told when a launched
     * nudge is closed.
     */
    private var cardListener: NudgeListener? = null


    /**
     * Set only by attach. setProfile, showUploadPhotoPrompt, openAlbum and showNudgeOnBoarding
     * read it, and reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var eventJourney: EventJourney
    /**
     * Set only by setProfile. The banner, dialog and launch helpers read it, so any photo state or
     * action reaching the observers before setProfile throws UninitializedPropertyAccessException.
     */
    lateinit var currentProfile: Profile
    /**
     * Gets the first chance at every ParentAction. Returning true stops the card's own handling,
     * while null or false lets dispatchCardAction handle the action.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null
    /**
     * The pulse animator for the online indicator. It is created lazily while the status is
     * online, and it is set back to null when the status is offline or the view detaches.
     */
    var anim: ValueAnimator? = null

    @Inject
    lateinit var profilePhotoGamificationTracker : ProfilePhotoGamificationTracker


    /**
     * A weak reference, so the card does not keep the activity alive. Every helper that needs the
     * activity does nothing once the reference is empty or has been cleared.
     */
    private var activityRef: WeakReference<Activity>? = null


    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector


    init {
        inflateBinding()
        injectDependencies()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.injectProfileDetailsDrCardV2(this)
    }

    private fun inflateBinding() {
        // attachToParent is true, so the inflated root is added straight into this
        // ConstraintLayout.
        binding = ProfileDetailsDrCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set as per current layout
     */
    fun setImageHeight(height: Int) {
        // Changes the existing LayoutParams in place, so the view must already have LayoutParams.
        // No requestLayout is issued here.
        layoutParams.height = height
    }

    /**
     * attach must run first because eventJourney is read here.
     */
    fun setProfile(profile: Profile) {
        // Every banner, dialog and launch helper reads currentProfile, so it is stored before the
        // view models can emit anything.
        this.currentProfile = profile
        // Nothing is drawn here. Rendering arrives through profileObserver, which is registered in
        // onAttachedToWindow, so a card that attaches later still receives the latest state from
        // LiveData.
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.setProfileId(profile.id, MetaKey(eventJourney))
    }

    /**
     * Calling attach again with a fragment that implements neither interface keeps the earlier
     * toolTip and cardListener, because they are only ever assigned and never cleared.
     */
    fun attach(activity: Activity?, eventJourney: EventJourney, listener: BaseDRFragment2) {
        // Gives the layout this card as its ProgressCallback, so onLoadStart, onSuccess and
        // onError can drive progressLoader.
        binding.setCallback(this)
        activity?.let { activityRef = WeakReference(it) }
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        if (listener is ICanShowToolTip) this.toolTip = listener
        if (listener is NudgeListener) this.cardListener = listener
    }



    /**
     * The loader is shown when a load starts. It is hidden again on either success or error, so a
     * failed load does not leave it spinning.
     */
    override fun onLoadStart() {
        binding.progressLoader.visibility = VISIBLE
    }

    override fun onSuccess() {
        binding.progressLoader.visibility = GONE
    }

    override fun onError() {
        binding.progressLoader.visibility = GONE
    }



    private fun bindViewModel() {
        binding.setViewModel(viewModel)
        initLayout()
    }


    private fun initLayout() { /*no-ops*/ }


    /**
     * Rebinds everything from scratch. The order matters: the message slots are cleared first,
     * then the status banner is chosen, then the ignored banner is added, and the expired check
     * comes last because it reads the visibility left by the earlier steps.
     */
    private fun setVariables(profile: Profile) {
        binding.setVerification(profile.verification)
        binding.setBasic(profile.basic)
        binding.setChatDetails(profile.chatDetails)
        binding.setBriefInfo(profile.briefInfo)
        binding.setCardConfig(viewModel.cardConfig())
        binding.setPhotoDetails(profile.photoDetails)

        binding.setContactStatus(profile.contactStatus)

        // Removes banners left over from the previous state. Without this, a status that now maps
        // to no banner would still show the old one, and the expired check below would see a stale
        // VISIBLE.
        resetMessageSlots()

        // A hidden account takes precedence, so the contact status is not consulted at all.
        if (isHidden(profile)) {
            showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
        } else {
            // The status is uppercased with Locale.ROOT so that lowercase server values match the
            // enum names. For example, "member_declined" becomes MEMBER_DECLINED, while statuses
            // that are not listed, such as PROFILE_CONTACTED, add no banner. A filtered-contact
            // status shows its banner only when isFocEnabled returns false.
            when (profile.contactStatus.uppercase(Locale.ROOT)) {
                RelationshipStatus.MEMBER_CANCELLED.name -> this.showCancelledInvitation()
                RelationshipStatus.MEMBER_DECLINED.name -> this.showDeclinedInvitation(profile.basic.isMale)
                RelationshipStatus.MEMBER_BLOCKED.name -> this.showReportedOrBlocked(profile.relationshipActions.is_reported)
                RelationshipStatus.PROFILE_DECLINED.name -> this.showDeclinedByProfile(profile.basic.isMale)
                RelationshipStatus.PROFILE_CANCELLED.name -> this.showCancelledByMember(profile.basic.isMale)
                RelationshipStatus.PROFILE_HIDDEN.name -> this.showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled()) this.showFilteredOut(profile.basic.displayName)
                }
            }
        }

        // The ignored banner enters flOtherMessages as a Scene, which replaces that slot's
        // content. It therefore overrides a cancelled or declined banner already placed there,
        // while the hidden and blocked banners survive because they sit in flOtherMessagesCenter.
        showIgnoredMessage(profile.relationshipActions.ignored, profile.basic.isMale)

        updateOnlineStatus(profile.chatDetails.iconStatus())
        // Both expiring tags check the view-model flag and then the profile's
        // relationshipActions.contactStatus. The banners above use profile.contactStatus instead.
        updateExpiringTag(profile, viewModel.canShowTag())
        updateExpiringConnects(profile, viewModel.canShowSentExpiringTag())
        // Special case: show the expired banner only when no other message is shown
        if (RelationshipStatus.PROFILE_CONTACTED.name.equals(profile.contactStatus, true) && !(binding.flOtherMessages.visibility == View.VISIBLE || binding.flOtherMessagesCenter.visibility == View.VISIBLE)) {
            // The expiry status is compared case-sensitively with the enum constant's name, unlike
            // the case-insensitive contact-status check on the line above.
            if (RelationshipActions.EnumExpiringStates.expired.name == profile.relationshipActions.expiryStatus) {
                this.showRequestExpired()
            }
        }
    }

    /**
     * When ignored is false nothing is removed here; it relies on resetMessageSlots having cleared
     * the slot beforehand.
     */
    private fun showIgnoredMessage(ignored: Boolean, isMale: Boolean) {
        if (ignored) {
            binding.flOtherMessages.visibility = VISIBLE
            // flPhotoRequest only supplies the layout params for inflation; the view is actually
            // added to flOtherMessages by the Scene. The other message banners below follow the
            // same pattern.
            val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
            bannerView.btnMessage.text = if (isMale) context.getString(R.string.member_ignored_him) else context.getString(R.string.member_ignored_her)
            Scene(binding.flOtherMessages, bannerView.root).enter()
        }
    }

    private fun isHidden(profile: Profile) = profile.account.hidden

    /**
     * Both message slots are emptied and hidden, so any show method called afterwards starts from
     * a blank state.
     */
    private fun resetMessageSlots() {
        binding.flOtherMessages.removeAllViews()
        binding.flOtherMessagesCenter.removeAllViews()
        binding.flOtherMessages.visibility = GONE
        binding.flOtherMessagesCenter.visibility = GONE
        setGuidelineLayoutParams(90)
    }

    /**
     * Needs a live activity; if the weak reference is empty, no dialog appears and nothing is
     * blocked.
     */
    private fun showBlockDialog() {
        val profile = currentProfile

        activityRef?.get()?.let { activity -> ReportDialog
            .createBlockDialog(activity, null, object : ReportCallback {

                override fun onResult(isBlock: Boolean) {
                    // When the result is true, the report-misuse screen opens with the block flow.
                    // Otherwise the view model's handleAction receives "block" with the same flow
                    // built from the profile captured when the dialog opened.
                    if (isBlock) {
                        dispatchViewEvent(ReportDialog.blockFlow(ReportTarget(currentProfile.basic.displayName)))
                    } else {
                        viewModel.handleAction(
                            "block",
                            ReportDialog.blockFlow(ReportTarget(profile.basic.displayName)),
                            false,
                            ""
                        )
                    }
                }
            })
            .show()
        }
    }

    /**
     * The action map is bound into the banner together with the view model, so the banner's own
     * click handling decides what to do with it. The message uses the his or her string with the
     * display name.
     */
    private fun showPremiumVisibility(male: Boolean, action: Map<String, String>) {
        binding.flPhotoRequest.visibility = VISIBLE
        val bannerView = VisibleToPremiumBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)

        val msg = if (male) {
            context.getString(R.string.visible_to_premium_matches_his, currentProfile.basic.displayName)
        } else {
            context.getString(R.string.visible_to_premium_matches_her, currentProfile.basic.displayName)
        }
        bannerView.setMessage(msg)
        bannerView.setViewModel(viewModel)
        bannerView.setData(action)
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }

    /**
     * Shows a message with no action button and no view model bound, so the banner is display
     * only.
     */
    private fun showPhotoRequestSent(male: Boolean) {
        binding.flPhotoRequest.visibility = VISIBLE

        val bannerView = PhotoRequestSentBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)

        val msg = if (male) {
            context.getString(R.string.you_sent_her_photo_request_his, currentProfile.basic.displayName)
        } else {
            context.getString(R.string.you_sent_her_photo_request_her, currentProfile.basic.displayName)
        }

        bannerView.setMessage(msg)
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }

    /**
     * The gamification "viewed" event is tracked every time this banner is built. Since
     * photoRequestObserver skips repeated states, that means once per distinct state change.
     */
    private fun showUploadPhotoPrompt() {
        profilePhotoGamificationTracker.track(ProfilePhotoGamificationEvent.profile_photo_gamification_viewed, eventJourney.eventSource())
        binding.flPhotoRequest.visibility = VISIBLE
        val bannerView = UploadPhotoBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.setMessage(context.getString(R.string.upload_to_view_photo, currentProfile.basic.displayName))
        bannerView.setViewModel(viewModel)
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }

    private fun clearPhotoRequestBanner() {
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = GONE
    }


    /**
     * Both balloons are built up front and both share the same click action, which opens the
     * verification-badge nudge. Only one of them is shown, and which one depends on where tvName
     * sits on the screen.
     */
    private fun showVerificationBalloons(verificationData: List<String>) {

            val balloonTop = BalloonUtils.getCustomListBalloonForVerificationTop(context) {
                showVerificationBadgeNudge(this)
            }
            val balloonBottom = BalloonUtils.getCustomListBalloonForVerificationBottom(context) {
                showVerificationBadgeNudge(this)
            }

            // Each index fills the same row in both balloons. fillVerificationItem has rows only
            // for indexes 0 to 3, so a fifth item and any beyond it are dropped.
            for (index in 0 until verificationData.size) {
                fillVerificationItem(balloonTop, index, verificationData)
                fillVerificationItem(balloonBottom, index, verificationData)
            }

            // For example, with an app-bar size of 168 px, a name at y = 120 shows the bottom
            // balloon and a name at y = 400 shows the top one. The cast below requires the view's
            // context to be an Activity itself.
            val location = BalloonUtils.getViewLocationCoordinates(binding.tvName)
            Utils.showLog("ProfileCardView2 X ${location[0]} Y ${location[1]}")

        // Near the top of the screen the tooltip is shown below the badge, else above it
        if (location[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonBottom.showAlignBottom(binding.ivVerification)
                BalloonUtils.handleToolTipDismiss(context, balloonBottom)
            } else {
                balloonTop.showAlignTop(binding.ivVerification)
                BalloonUtils.handleToolTipDismiss(context, balloonTop)
            }
    }


    /**
     * Looks up the four row views on every call and makes only the row for index visible. Rows
     * that are never filled keep whatever visibility the balloon layout gives them.
     */
    private fun fillVerificationItem(balloon: Balloon, index: Int, verificationData: List<String>) {
        val rootView = balloon.getContentView()
        val tv1 = rootView.findViewById<TextView>(R.id.tv_verification1)
        val tv2 = rootView.findViewById<TextView>(R.id.tv_verification2)
        val tv3 = rootView.findViewById<TextView>(R.id.tv_verification3)
        val tv4 = rootView.findViewById<TextView>(R.id.tv_verification4)

        when (index) {
            0 -> { tv1.text = verificationData[index]; tv1.visibility = VISIBLE }
            1 -> { tv2.text = verificationData[index]; tv2.visibility = VISIBLE }
            2 -> { tv3.text = verificationData[index]; tv3.visibility = VISIBLE }
            3 -> { tv4.text = verificationData[index]; tv4.visibility = VISIBLE }
        }
    }


    private fun showPhotoNotAdded(male: Boolean) {
        binding.flPhotoRequest.visibility = VISIBLE
        val bannerView = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)

        val msg = if (male) {
            context.getString(R.string.you_sent_him_photo_request)
        } else {
            context.getString(R.string.you_sent_her_photo_request)
        }

        bannerView.setIsMale(male)
        bannerView.setMessage(msg)
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }


    /**
     * Unlike the other PhotoRequestBinding banners, this one makes btnAction visible and binds the
     * view model, so it is the only one whose button can act.
     */
    private fun showPhotoComingSoon(male: Boolean) {
        binding.flPhotoRequest.visibility = VISIBLE
        val bannerView = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.setIsMale(male)
        bannerView.setMessage(context.getString(R.string.photo_not_added))
        bannerView.btnAction.visibility = VISIBLE
        bannerView.setViewModel(viewModel)
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }


    /**
     * Uses the same layout as showPhotoNotAdded and showPhotoComingSoon, but with the coming-soon
     * text and no view model, so the banner has no active action.
     */
    private fun setBannerVisible(male: Boolean) {
        binding.flPhotoRequest.visibility = VISIBLE
        val bannerView = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.setIsMale(male)
        bannerView.setMessage(context.getString(R.string.photo_coming_soon))
        Scene(binding.flPhotoRequest, bannerView.root).enter()
    }



    private fun setGuidelineLayoutParams(value: Int) {

    }


    private fun showDeclinedByProfile(male: Boolean) {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = if (male) context.getString(R.string.he_declined_your_invitation_to_connect) else context.getString(R.string.she_declined_your_invitation_to_connect)
        Scene(binding.flOtherMessages, bannerView.root).enter()
        setGuidelineLayoutParams(28)
    }

    private fun showCancelledByMember(male: Boolean) {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = if (male) context.getString(R.string.he_cancelled_his_invitation) else context.getString(R.string.she_cancelled_her_invitation)
        Scene(binding.flOtherMessages, bannerView.root).enter()
        setGuidelineLayoutParams(28)
    }

    private fun showCancelledInvitation() {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = context.getString(R.string.you_cancelled_your_invitation)
        Scene(binding.flOtherMessages, bannerView.root).enter()
    }

    private fun showDeclinedInvitation(male: Boolean) {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = if (male) context.getString(R.string.you_declined_his_invitation) else context.getString(R.string.you_declined_her_invitation)
        Scene(binding.flOtherMessages, bannerView.root).enter()
    }

    private fun showReportedOrBlocked(b: Boolean) {
        binding.flOtherMessagesCenter.visibility = VISIBLE
        // This local binding shadows the field, so the card's own containers have to be reached
        // through this.binding below.
        val binding = MessageBannerBinding.inflate(LayoutInflater.from(context), this.binding.flPhotoRequest, false)

        // When is_reported is true the banner says the profile was reported; when it is false it
        // says the profile was blocked.
        binding.btnMessage.text = if (b) {
            context.getString(R.string.you_reported_this_profile)
        } else {
            context.getString(R.string.you_blocked_this_profile)
        }
        Scene(this.binding.flOtherMessagesCenter, binding.root).enter()
        setGuidelineLayoutParams(28)
    }


    /**
     * Uses the centre slot, the same one as the blocked banner, so setVariables can reach it
     * either through the hidden-account check or through PROFILE_HIDDEN.
     */
    private fun showHiddenProfile(name: String, male: Boolean) {
        binding.flOtherMessagesCenter.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)

        bannerView.btnMessage.text = if (male) context.getString(R.string.he_has_hidden_profile, name) else context.getString(R.string.she_has_hidden_profile, name)

        Scene(binding.flOtherMessagesCenter, bannerView.root).enter()
        setGuidelineLayoutParams(28)
    }

    private fun showFilteredOut(name: String) {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = context.getString(R.string.has_filtered_you_out, name)
        Scene(binding.flOtherMessages, bannerView.root).enter()
    }


    /**
     * Called only when the status is PROFILE_CONTACTED and both message slots are hidden, so it
     * never competes with another banner.
     */
    private fun showRequestExpired() {
        binding.flOtherMessages.visibility = VISIBLE
        val bannerView = MessageBannerBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
        bannerView.btnMessage.text = context.getString(R.string.profile_request_expired)
        Scene(binding.flOtherMessages, bannerView.root).enter()
    }


    /**
     * Tapping the card reveals maskOverlay. A later call replaces the card, because entering a
     * Scene clears flSuggestionCard first.
     */
    private fun showSuggestionCard(data: Map<String, String>) {
        binding.flSuggestionCard.visibility = VISIBLE
        val cardView = PhotoMaskBinding.inflate(LayoutInflater.from(context), binding.flSuggestionCard, false)
        cardView.setViewModel(viewModel)
        cardView.setData(data)
        cardView.root.setOnClickListener { cardView.maskOverlay.visibility = VISIBLE }
        Scene(binding.flSuggestionCard, cardView.root).enter()
    }

    /**
     * Runs on UpgradeNotRequiredState and undoes showSuggestionCard.
     */
    private fun hideSuggestionCard() {
        binding.flSuggestionCard.removeAllViews()
        binding.flSuggestionCard.visibility = GONE
    }

    /**
     * Public, and it is also reached through the SetActionVisibility action.
     */
    fun setActionViewVisible(visible: Boolean) {
        binding.actionContainer.visibility = if (visible) VISIBLE else GONE
    }


    /**
     * When online, an animator is created once and reused, and start restarts it. Any other status
     * draws a static dot, flagged as offline only for ChatStatus.Offline, and discards the
     * animator so the next online status builds a fresh one.
     */
    private fun updateOnlineStatus(status: ChatStatus) {
        if (status == ChatStatus.Online) {

            if (anim == null) {
                anim = OnlineStatusAnimator.createPulseAnimator(binding.tvOnlinestatus, dpToPx(2.0f))
            }

            toggleOnlineAnimation(true)
        } else {
            OnlineStatusAnimator.showStatusDot(binding.tvOnlinestatus, status == ChatStatus.Offline, dpToPx(2.0f))

            toggleOnlineAnimation(false)
            // Listeners are removed before cancel so that no update callback touches
            // tvOnlinestatus while the animator is being discarded.
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        }
    }


    private fun updateExpiringConnects(profile: Profile, showExpiringConnects: Boolean) {

        // Uses an exact match against lowercase enum names. For example, "member_contacted"
        // matches, while "MEMBER_CONTACTED" does not and hides the tag. A hidden account always
        // hides it.
        val shouldShowExpiring =
            if (profile.account.hidden) false else (profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED.name.lowercase() ||
                    profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED_TODAY.name.lowercase() ||
                    profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name.lowercase() ||
                    profile.relationshipActions.contactStatus == RelationshipStatus.MEMBER_REMINDER_SENT.name.lowercase())

        if (showExpiringConnects && shouldShowExpiring) {
            val daysLeft = profile.getExpiringDaysLeft()
            binding.txtSentExpiringTag.setExpiringConnectsContent(profile.getExpiringState(), daysLeft, binding.lnrSentExpiringTag)

            // The listener replaces any earlier one, so a tap always uses the profile from the
            // latest update. The tooltip is posted 10 ms later rather than shown inside the click
            // callback.
            binding.lnrSentExpiringTag.setOnClickListener {
                postDelayed({
                    toolTip?.showToolTip(ToolTipType.ExpiringConnects, binding.lnrSentExpiringTag, profile){}
                }, 10)
            }
        } else {
            binding.lnrSentExpiringTag.visibility = GONE
        }
    }



    private fun updateExpiringTag(profile: Profile, showTag: Boolean) {
        // Covers the profile-side statuses, while updateExpiringConnects covers the member-side
        // ones, lowercased here with Locale.ROOT.
        val shouldShowExpiring = if (profile.account.hidden) false else (profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase(Locale.ROOT) ||
                profile.relationshipActions.contactStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase(Locale.ROOT))

        if (showTag && shouldShowExpiring) {
            val daysLeft = profile.getExpiringDaysLeft()
            // Both the inner tag and the whole view are toggled, and the hide branch below mirrors
            // both calls.
            binding.expiringTagView.setTagVisibility(View.VISIBLE)
            binding.expiringTagView.visibility = VISIBLE

            binding.expiringTagView.setExpiringDataFixed(profile.getExpiringState(), daysLeft) {
                postDelayed({
                    toolTip?.showToolTip(ToolTipType.ExpiringInterest, binding.expiringTagView, profile) {}
                }, 10)
            }

        } else {
            binding.expiringTagView.setTagVisibility(View.GONE)
            binding.expiringTagView.visibility = GONE
        }
    }


    fun setInitialized(value: Boolean) {

    }

    /**
     * isHandled != true covers both a missing listener and a listener that returns false. Action
     * types with no branch, including ShowReportMisuseScreen from dispatchViewEvent, are acted on
     * only when profileCardActionListener handles them.
     */
    private fun dispatchCardAction(it: ParentAction) {
        val isHandled = this@ProfileDetailsDrCardView2.profileCardActionListener?.onActionStateReceived(it)
        if (isHandled != true) {
            when (it) {
                is ShowSectionData -> {
                    // A null gender becomes an empty title, and null values are dropped before the
                    // dialog is built.
                    showOptionsDialog(it.gender.orEmpty(), it.values.filterNotNull())
                }
                is ShowVerificationTooltip -> {
                    showVerificationBalloons(it.items)
                }
                is OpenAlbum -> {
                    openAlbum(it.photos)
                }
                is ShowAlbumGamification -> {
                    showAlbumGamification(it.photos)
                }
                is ShowProfileMenu -> {
                    showOptionsSheet(it.menus)
                }
                is UpgradeRequiredState -> {
                    showSuggestionCard(it.data)
                }
                is SetActionVisibility -> {
                    setActionViewVisible(it.visible)
                }
                is ErrorState -> {
                    showAlert(it.title ?: "", it.msg)
                }
                is ShowCustomConfirmDialog -> {
                    // The photo-request nudge launches only from the dialog's OK button.
                    showConfirmDialog(it.title, it.message) {
                        showNudgeOnBoarding("photo_request")
                    }
                }
                UpgradeNotRequiredState -> {
                    hideSuggestionCard()
                }
                is ParentActionMap -> {
                    openPrivateChat(it.data)
                }
                is ErrorStateWithEvent -> {
                    showPhotoRequestDialog(it.title ?: "", it.message, it.data)
                }
                is IdleState -> {
                    showPhotoPicker()
                }
            }
        }
    }



    /**
     * Decline, cancel and remind go to relationshipViewModel, while block and report open dialogs
     * or flows. Any other string goes to the card view model's onActionClick.
     */
    private fun handleRelationshipAction(action: String) {
        when (action) {
            "decline" -> {
                relationshipViewModel.decline()
            }
            "block" -> {
                showBlockDialog()
            }
            "report" -> {
                dispatchViewEvent(ReportDialog.reportFlow(ReportTarget(currentProfile.basic.displayName)))
            }
            "cancel" -> {
                relationshipViewModel.cancel()
            }
            "remind" -> {
                relationshipViewModel.remind()
            }
            else -> {
                viewModel.onActionClick(action)
            }
        }
    }

    /**
     * Wraps the flow in an action carrying the profile id and sends it through the same
     * listener-first path as actions coming from the view model.
     */
    private fun dispatchViewEvent(flow: Map<String, String>) {
        dispatchCardAction(ShowReportMisuseScreen(currentProfile.id,flow))
    }

    /**
     * Applies the same banner logic as setVariables but reassigns only the binding sections whose
     * equals check differs. Card config and photo details are always reassigned. The online
     * indicator is not touched here.
     */
    private fun updateProfile(old: Profile, new: Profile) {


        if (old.verification != new.verification) binding.setVerification(new.verification)

        if (old.basic != new.basic) binding.setBasic(new.basic)

        if (old.chatDetails != new.chatDetails) binding.setChatDetails(new.chatDetails)

        if (old.briefInfo != new.briefInfo) binding.setBriefInfo(new.briefInfo)

        binding.setCardConfig(viewModel.cardConfig())

        binding.setPhotoDetails(new.photoDetails)


        resetMessageSlots()

        if (isHidden(new)) {
            showHiddenProfile(new.basic.displayName, new.basic.isMale)
        } else {

            when (new.contactStatus.uppercase(Locale.ROOT)) {
                RelationshipStatus.MEMBER_CANCELLED.name -> this.showCancelledInvitation()
                RelationshipStatus.MEMBER_DECLINED.name -> this.showDeclinedInvitation(new.basic.isMale)
                RelationshipStatus.MEMBER_BLOCKED.name -> this.showReportedOrBlocked(new.relationshipActions.is_reported)
                RelationshipStatus.PROFILE_DECLINED.name -> this.showDeclinedByProfile(new.basic.isMale)
                RelationshipStatus.PROFILE_CANCELLED.name -> this.showCancelledByMember(new.basic.isMale)
                RelationshipStatus.PROFILE_HIDDEN.name -> this.showHiddenProfile(new.basic.displayName, new.basic.isMale)
                RelationshipStatus.MEMBER_FILTERED_CONTACTED.name -> {
                    if (!focUsecase.isFocEnabled()) this.showFilteredOut(new.basic.displayName)
                }
            }
        }

        showIgnoredMessage(new.relationshipActions.ignored, new.basic.isMale)


        // The expiring tags are refreshed only when relationshipActions.contactStatus changes, so
        // a new day count under the same status leaves the tags as they were.
        if (old.relationshipActions.contactStatus != new.relationshipActions.contactStatus) {
            updateExpiringTag(new, viewModel.canShowTag())
            updateExpiringConnects(new, viewModel.canShowSentExpiringTag())
        }

        // Special case: show the expired banner only when no other message is shown
        if (RelationshipStatus.PROFILE_CONTACTED.name.equals(new.contactStatus, true) && !(binding.flOtherMessages.visibility == View.VISIBLE || binding.flOtherMessagesCenter.visibility == View.VISIBLE)) {
            if (RelationshipActions.EnumExpiringStates.expired.name == new.relationshipActions.expiryStatus) {
                this.showRequestExpired()
            }
        }
    }

    /**
     * The lambda passed to OptionsListDialog launches the "you_her_view" nudge.
     */
    private fun showOptionsDialog(title: String, options: List<String>) {
        OptionsListDialog(context, title, options) {
            this.showNudgeOnBoarding("you_her_view")
        }
            .show()
    }



    /**
     * Needs an AppCompatActivity for its fragment manager; with any other activity, or none, no
     * sheet is shown.
     */
    private fun showOptionsSheet(menuList: List<ProfileMenu>) {
        activityRef?.get()?.let { activity ->
            if (activity is AppCompatActivity) ProfileOptionBottomSheet().showMenu(menuList, activity.supportFragmentManager, menuListener = menuListener)
        }
    }

    /**
     * The only button is a negative button labelled OK, and the callback runs only from that
     * button. Dismissing the dialog by pressing back or tapping outside skips it.
     */
    private fun showConfirmDialog(title: String, message: String, callback: () -> Unit) {
        androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton("OK") { _, _ ->
            callback.invoke()
        }.show()
    }

    private fun showAlert(title: String, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton("OK", null).show()
    }


    /**
     * The action map becomes a Bundle of extras for the photos screen, which opens only from the
     * positive button.
     */
    private fun showPhotoRequestDialog(
        title: String,
        message: String,
        action: Map<String, Any?>) {

        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                openMyPhotos(action.toBundle())
            }
            .show()
    }
    /**
     * Uses the first name as the title and falls back to the display name when the first name is
     * null.
     */
    private fun showAlbumGamification(imageUrls: List<String>) {
        activityRef?.get()?.let { activity ->
            if (activity is AppCompatActivity) albumGamificationFragmentSelector.show(activity.supportFragmentManager,currentProfile.basic.firstName ?: currentProfile.basic.displayName, imageUrls)
        }
    }

    /**
     * Started for a result through the activity, so the result arrives in that activity's
     * onActivityResult and not in this view. If the weak reference is empty, both the launch and
     * the transition are skipped.
     */
    private fun openAlbum(photoArr: List<String>) {
        val prepareShortlistedFlowBundle: MiniProfileData = currentProfile.toMiniData()
        val intent = Intent(context, AlbumActivity::class.java)
        intent.putExtra("Image_array", photoArr.toTypedArray())
        intent.putExtra("event_loc", "photo-profile")
        intent.putExtra("cardMiniData", prepareShortlistedFlowBundle)
        intent.putExtra("tabSelectedCount", 0)
        /**
         * Pass the event journey
         */
        BaseFragment.putEventJourney(intent, eventJourney)
        activityRef?.get()?.startActivityForResult(intent, 2026
        )

        activityRef?.get()?.overridePendingTransition(
            R.anim.animate_scale_in_fade_in,
            android.R.anim.fade_out)
    }


    /**
     * The profile type falls back to daily_recommendations when the event journey has none.
     * Closing the nudge notifies cardListener if the fragment supplied one.
     */
    private fun showNudgeOnBoarding(flowName: String) {

        this.activityRef?.get()?.let { activity ->
            if (activity is AppCompatActivity) {
                nudgeOnBoardingLauncher.launch(fragmentManager = activity.supportFragmentManager, data = NudgeOnBoardingData(currentProfile.id, flowName,eventJourney.profileType() ?: ProfileTypeConstants.daily_recommendations, ScreenType.FullProfileView, eventJourney), lifecycleOwner = activity,
                { cardListener?.onNudgeClosed() }
                )
            }
        }
    }

    /**
     * Exceptions from building or showing the bottom sheet are caught and printed, for example
     * when a fragment transaction is attempted after the activity has saved its state.
     */
    private fun showPhotoPicker() {

            this.activityRef?.get()?.let { activity ->
                if (activity is AppCompatActivity) {
                    try {
                        val bottomSheetDialog = ImagePickerBottomSheetFragment()

                        val bundle: Bundle = Bundle().apply {
                            putString("eventReferrer", "eventRef")
                            putString("eventLoc", "photos_album")
                            putBoolean("fromPhotoGamification", true)
                        }

                        bottomSheetDialog.arguments = bundle

                        bottomSheetDialog.show(activity.supportFragmentManager, "BottomSheet Fragment")

                    } catch (ex: Exception) {
                        ex.printStackTrace()

                }
            }

        }
    }


    /**
     * The extras built from the action map are added to the intent returned by
     * myPhotosIntentSelector.
     */
    private fun openMyPhotos(action: Bundle) {
        this.activityRef?.get()?.let { activity ->
            val intent = myPhotosIntentSelector.createIntent(activity)
            intent.putExtras(action)
            activity.startActivity(intent)
        }
    }

    /**
     * Launched from the view's own context rather than from activityRef, with the map converted to
     * extras.
     */
    private fun openPrivateChat(profileAttrs: Map<String, Any?>) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        intent.putExtras(profileAttrs.toBundle())
        context.startActivity(intent)
    }



    private fun showVerificationBadgeNudge(view: ProfileDetailsDrCardView2) {
        view.showNudgeOnBoarding("profile_verification_badge")
    }

    private fun getGender(): GenderEnum {
        val memberGender = preferenceHelper.memberInfo.gender.lowercase(Locale.getDefault())
        val maleEnum = GenderEnum.MALE.toString().lowercase(Locale.getDefault())
        return if (memberGender == maleEnum) GenderEnum.MALE else GenderEnum.FEMALE
    }


    /**
     * Does nothing while anim is null. Calling start on a running animator restarts it from the
     * beginning.
     */
    private fun toggleOnlineAnimation(isOnline: Boolean) {
        if(isOnline) {
            anim?.start()
        } else {
            anim?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // observeForever is used because the view is not a LifecycleOwner. Each registration must
        // be matched by the removals in onDetachedFromWindow, and LiveData immediately replays the
        // latest value so the card catches up on attach.
        viewModel.observeState().observeForever(profileObserver)

        viewModel.photoStateLiveData2.observeForever(photoRequestObserver)
        viewModel.liveData.observeForever(actionObserver)

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

            // Removes exactly the three observers that were added on attach. Without this, the
            // view model would keep the detached card alive and keep updating it.
            viewModel.observeState().removeObserver(profileObserver)

            viewModel.photoStateLiveData2.removeObserver(photoRequestObserver)
            viewModel.liveData.removeObserver(actionObserver)

        try {
            // Drops the animator on detach. It is rebuilt only when updateOnlineStatus next sees
            // an online status, for example when profileObserver replays a loaded profile after
            // reattach.
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


}
