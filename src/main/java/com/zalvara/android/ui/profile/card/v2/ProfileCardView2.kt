/*
 * Renders one profile card in a listing and turns view-model output into on-screen layers, dialogs
 * and navigation. The host assigns viewModel and relationshipViewModel, then calls initialize with
 * an activity, event journey and profile type, then setProfile, then registerObservers, and later
 * unregisterObservers. Profile events bind the data-binding fields and choose which status
 * message, photo placeholder and guideline offset to show. Photo-request states and parent actions
 * arrive on two more LiveData streams. Each parent action goes to profileCardActionListener first
 * and is handled here only if that listener declines. A separate manager built from
 * relationshipViewModel drives the relationship buttons and sends CTA changes back through a
 * channel.
 */
package com.zalvara.android.ui.profile.card.v2

import nudge.NudgeOnBoardingData
import nudge.NudgeOnBoardingLauncher

import viewscope.ViewScopes

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.transition.Scene

import databinding.LayoutPhotoGamificationBinding
import databinding.LayoutPhotoPlaceholderBinding
import databinding.LayoutPhotoRequestReceivedBinding
import databinding.LayoutPremiumVisibilityBinding
import databinding.LayoutRvGatedBinding
import databinding.LayoutStatusMessageBinding
import databinding.LayoutSuggestionCardBinding
import databinding.ProfileCardView2Binding

import com.bumptech.glide.Priority
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.dashboard.ImagePickerBottomSheetFragment
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.cta.ExpiringProfileCard2ViewManager
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.zalvara.android.ui.inbox.stack.custom.GlideApp
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile.PhotoDetails
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Verification
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.relationship.views.ProfileCard2ViewManager
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon

import app.di.InjectorHolder

import java.lang.ref.WeakReference
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import viewstate.CtaViewState
import relationship.RelationshipViewModel

import app.profilecard.ActionListener
import profilecard.HidePhotoLayer
import profilecard.HideRvGatedLayer
import profilecard.HideSuggestionCard
import profilecard.OpenAlbum
import profilecard.OpenImagePicker
import profilecard.OpenPrivateChat
import app.profilecard.ParentAction
import profilecard.PhotoComingSoon
import profilecard.PhotoNotAdded
import profilecard.PhotoRequestReceived
import profilecard.PhotoRequestSent
import profilecard.PhotoRequestViewState
import app.profilecard.ProfileCardEvent
import profilecard.ProfileLoaded
import profilecard.ProfileUpdated
import app.profilecard.RevampProfileCardViewModel
import profilecard.SetTagVisibility
import profilecard.ShowAddPhotoDialog
import profilecard.ShowAlbumGamification
import profilecard.ShowAlert
import profilecard.ShowCustomListDialog
import profilecard.ShowPhotoGamification
import profilecard.ShowPhotoRequestAlert
import profilecard.ShowProfileOptions
import app.profilecard.ShowReportMisuseScreen
import profilecard.ShowRvGatedLayer
import profilecard.ShowSuggestionCard
import profilecard.ShowVerificationTooltip
import profilecard.VisibleToPremiumMatches

import listing.ProfileClickListener

import foc.FocUseCase

import reportblock.BlockConfirmationListener
import reportblock.ReportBlockHelper
import reportblock.ReportBlockMeta

import journey.EventJourney

import payments.PaymentsFlowLauncher

import profilerepo.ProfileCardRepo

import albumgamification.AlbumGamificationFragmentSelector
import gamificationtracking.ProfilePhotoGamificationTracker
import myphotos.MyPhotosIntentSelector
import malepa.MalePaStatusUsecase

import onlinestatus.OnlineStatusAnimator
import cardhelper.freeMemberPitch
import cardhelper.onCtaViewChanged
import cardhelper.premiumMemberPitch

import dialog.CustomListDialog

import com.assameseshaadi.android.R

import banner.BannerStateListener

/**
 * A FrameLayout that also follows banner loading: the banner view is shown while it loads and
 * hidden once it succeeds or fails.
 */
class ProfileCardView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BannerStateListener {

    /**
     * Inflated in init and attached to this view before any other member runs, so every method can
     * read it.
     */
    lateinit var binding: ProfileCardView2Binding
    /**
     * The host must assign this before initialize, setProfile or registerObservers. Each of them
     * reads it, and reading a lateinit before assignment throws.
     */
    lateinit var viewModel: RevampProfileCardViewModel
    /**
     * Read when initialize builds the relationship manager and again in setProfile, so it also has
     * to be set before either call.
     */
    lateinit var relationshipViewModel: RelationshipViewModel
    /**
     * Pulse animator for the online dot. It is created when the status becomes Online and dropped
     * when the status changes to anything else or the view is detached.
     */
    var anim: ValueAnimator? = null
    /**
     * Receives every parent action first; a true return means the action was handled and this card
     * skips its own handling. It is also passed to the relationship manager, so the value set at
     * the time initialize runs is the one the manager receives.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null
    /**
     * Gets every relationship action response, whatever its status, before successful ones are
     * passed on to the card view model.
     */
    var relationshipActionListener: ActionListener<Resource<ActionResponse>>? = null
    /**
     * Set in setProfile and read by click handlers, dialogs and report payloads, so none of these
     * may fire before a profile is bound.
     */
    lateinit var currentProfile: Profile
    var profileClickListener: ProfileClickListener? = null
    var viewAdapterPosition: Int = 0
    /**
     * Null until initialize runs. While it is null, nudge onboarding and the post-action refresh
     * in setupRelationshipView are skipped.
     */
    var profileTypeConstants: ProfileTypeConstants? = null
    /**
     * Set in initialize and read by setProfile and by the payments, album and nudge flows, so
     * initialize has to come first.
     */
    lateinit var eventJourney: EventJourney
    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper
    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase
    @Inject
    lateinit var profilePhotoGamificationTracker: ProfilePhotoGamificationTracker
    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector
    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector
    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher
    @Inject
    lateinit var focUsecase: FocUseCase
    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket
    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUsecase
    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher
    @Inject
    lateinit var repo: ProfileCardRepo
    /**
     * The last photo-request state that was applied. A new state equal to it is ignored, so the
     * same layer is not rebuilt and the gamification event is not tracked twice.
     */
    var currentPhotoRequestViewState: PhotoRequestViewState? = null
    private lateinit var relationshipViewManager: BaseRelationshipViewManager
    /**
     * Held weakly so the card does not keep a finished activity alive. Each flow that needs the
     * activity does nothing once the reference has been cleared.
     */
    private var activityReference: WeakReference<Activity>? = null
    /**
     * The observers are stored in fields so removeObserver gets the exact instances that were
     * registered; a fresh lambda there would match nothing.
     */
    private val profileObserver = Observer<ProfileCardEvent> { state -> handleProfileState(state) }

    /**
     * Initializers and init blocks run top to bottom, so the binding is inflated and injection is
     * done before the CTA channel below starts collecting.
     */
    init {
        inflateBinding()
        injectDependencies()
    }

    private val photoRequestObserver = Observer<PhotoRequestViewState> { state -> handlePhotoRequestState(state) }
    private val cardActionObserver = Observer<ParentAction?> { action -> handleCardAction(action) }
    /**
     * Read only by setTagVisibility. While it is false, the tag container stays hidden whatever
     * visibility is requested.
     */
    private var initialized = true
    /**
     * Handed to the options bottom sheet, so a chosen menu entry comes back here as its action
     * string.
     */
    val menuListener: (String) -> Unit = { action -> handleRelationshipAction(action) }

    // CTA view state changes sent by the relationship view manager are applied to this card on the main thread
    private val ctaViewChangeChannel = Channel<CtaViewState>(0).also { channel ->
        ViewScopes.scope(this).launch(Dispatchers.Main.immediate) {
            // Capacity 0 makes this a rendezvous channel: each sender suspends until this loop
            // takes its value, so CTA states are applied one at a time and in the order they were
            // sent. The loop ends when the channel is closed or the view scope is cancelled.
            for (cta in channel) this@ProfileCardView2.onCtaViewChanged(cta)
        }
    }

    private fun inflateBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout at
        // once.
        binding = ProfileCardView2Binding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun injectDependencies() {
        // Fills every @Inject field. None of them may be read before this returns, which is why it
        // runs in init.
        InjectorHolder.injector.injectProfileCardV2(this)
    }

    /**
     * Removes the drawable and cancels any pending Glide request, so a recycled card never
     * receives the previous profile's photo later. The try/catch logs failures instead of
     * crashing, such as Glide refusing a context whose activity is already destroyed.
     */
    fun clearPhotoImage() {
        try {
            binding.ivProfilePhoto.setImageDrawable(null)
            GlideApp.with(binding.ivProfilePhoto.context).clear(binding.ivProfilePhoto)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called for every emission, null included. onProfileStateConsumed always runs after any
     * binding, even when the event is null or of an unmatched type.
     */
    private fun handleProfileState(state: ProfileCardEvent?) {
        if (state != null) {
            // ProfileLoaded does a full bind through setVariables, while ProfileUpdated rebinds
            // only what differs. The casts to Profile throw if an event carries another type.
            when (state) {
                is ProfileLoaded -> setVariables(state.profile as Profile)
                is ProfileUpdated -> updateProfileDiff(
                    state.oldProfile as Profile,
                    state.newProfile as Profile
                )
            }
        }
        viewModel.onProfileStateConsumed()
    }

    /**
     * Starts the payments flow with a fixed source key, a referral model built from the event
     * journey, and the viewed profile's id. It is wired to the upgrade button of the rv-gated
     * layer.
     */
    private fun onPaymentsClick(view: View) {
        paymentsFlowLauncher.launch(
            context,
            "app_rv_premiumpitch_list",
            PaymentUtils.getPaymentReferralModel(eventJourney),
            currentProfile.id
        )
    }

    /**
     * Positive-button handler of showAddPhotoDialog. The dialog and the button index are ignored,
     * and the action's data map becomes extras for the my-photos screen.
     */
    private fun onAddPhotoClicked(data: Map<String, Any>, dialogInterface: DialogInterface, i: Int) =
        openMyPhotos(
            data.toBundle()
        )

    /**
     * Chooses the pitch by the signed-in member's premium flag, not the viewed profile's, and
     * shows it at once. Only setVariables calls this, for the contacted-today and accepted states.
     */
    private fun showPremiumPitch() =
        if(preferenceHelper.isMemberPremium()) {
            premiumMemberPitch()
            .show()
        } else {
            freeMemberPitch()
            .show()
        }

    /**
     * Maps a menu action string. "report" opens the report screen with a payload built from the
     * display name, "block" asks for confirmation first, and "cancel", "decline" and "remind" go
     * to relationshipViewModel. Any other string is passed unchanged to viewModel.onActionClick.
     */
    private fun handleRelationshipAction(action: String) {
        when (action) {
            "report" -> sendReportAction(ReportBlockHelper.getReportPayload(ReportBlockMeta(currentProfile.basic.displayName)))

            "cancel" -> relationshipViewModel.cancel()

            "block" -> showBlockConfirmation()

            "decline" -> relationshipViewModel.decline()

            "remind" -> relationshipViewModel.remind()

            else -> viewModel.onActionClick(action)
        }
    }

    /**
     * Answering yes sends a block payload to the report-misuse screen through dispatchCardAction.
     * Answering no still calls viewModel.handleAction with the block payload and false as the
     * third argument.
     */
    private fun showBlockConfirmation() {
        val p = currentProfile
        val confirmationListener = object : BlockConfirmationListener {
            override fun onBlockOptionSelected(didSelectYes: Boolean) {
                if (didSelectYes)
                    sendReportAction(ReportBlockHelper.getBlockPayload(ReportBlockMeta(currentProfile.basic.displayName)))
                else viewModel.handleAction("block", ReportBlockHelper.getBlockPayload(ReportBlockMeta(p.basic.displayName)), false, "")
            }
        }
        // With no live activity, no dialog is shown and neither branch runs.
        activityReference?.get()?.let {
            ReportBlockHelper.createBlockDialog(it, null, confirmationListener).show()
        }
    }

    /**
     * Uses the same source key as onVerificationTopTapped, so the onboarding flow gets identical
     * data whichever balloon was tapped.
     */
    private fun onVerificationBottomTapped() {
        launchNudgeOnboarding("profile_verification_badge")
    }

    /**
     * Does nothing unless the activity is still alive, is an AppCompatActivity, and
     * profileTypeConstants is set. The trailing lambda passed to the launcher is empty, so nothing
     * on the card reacts when it is invoked.
     */
    private fun launchNudgeOnboarding(source: String) {
        val activity = activityReference?.get()
        if (activity == null) {
            return
        }
        if (activity is AppCompatActivity) {
            profileTypeConstants?.let { profileTypeConstants ->
                nudgeOnBoardingLauncher.launch(
                    activity.supportFragmentManager,
                    NudgeOnBoardingData(
                        currentProfile.id,
                        source,
                        profileTypeConstants,
                        ScreenType.Listing,
                        eventJourney
                    ),
                    (activity as LifecycleOwner),
                    {

                    }
                )
            }
        }
    }

    private fun onVerificationTopTapped() {
        launchNudgeOnboarding("profile_verification_badge")
    }

    /**
     * The dialog's callback opens nudge onboarding with the source "you_her_view".
     */
    private fun showCustomListDialog(type: String, list: List<String>) {
        CustomListDialog(context, type, list) {
            launchNudgeOnboarding("you_her_view")
        }.show()
    }

    /**
     * Every entry of the map becomes an intent extra through toBundle, and the chat screen is
     * started from this view's context.
     */
    private fun openPrivateChat(memberInviteOrChatInfo: Map<String, Any>) =
        context.startActivity(
            Intent(
                context,
                PrivateChatActivity::class.java
            ).also { intent ->
                intent.putExtras(memberInviteOrChatInfo.toBundle())
            }
        )

    /**
     * The viewed event is tracked on every call, so the equality check in handlePhotoRequestState
     * is what stops a repeated state from being counted twice.
     */
    private fun showPhotoGamification() {
        profilePhotoGamificationTracker.track(
            ProfilePhotoGamificationEvent.profile_photo_gamification_viewed,
            eventJourney.eventSource()
        )
        binding.flPhotoLayer.visibility = View.VISIBLE
        // Inflated without attaching. Scene.enter then removes everything in flPhotoLayer and adds
        // this root, so it replaces whichever placeholder was shown before.
        val sceneRoot2 = LayoutPhotoGamificationBinding.inflate(LayoutInflater.from(context), binding.flPhotoLayer, false)
        sceneRoot2.setMessage(
            context.getString(
                R.string.upload_to_view_photo,
                currentProfile.basic.displayName
            )
        )
        // Binding the view model lets the layout's buttons call it directly, without a listener
        // here.
        sceneRoot2.setViewModel(viewModel)
        Scene(binding.flPhotoLayer, sceneRoot2.root).enter()
    }

    /**
     * The index picks one of four fixed TextViews in the balloon. An index of 4 or more matches no
     * branch and is dropped, so at most four entries appear. For example, a five-item list fills
     * rows 1 to 4 and the fifth item is not shown.
     */
    private fun fillVerificationItem(
        balloon: Balloon,
        index: Int,
        verificationList: List<String>
    ) {
        val balloonContentView  = balloon.getContentView()
        val verificationItem1 = balloonContentView .findViewById<TextView>(R.id.tv_verification1)
        val verificationItem2 = balloonContentView .findViewById<TextView>(R.id.tv_verification2)
        val verificationItem3 = balloonContentView .findViewById<TextView>(R.id.tv_verification3)
        val verificationItem4 = balloonContentView .findViewById<TextView>(R.id.tv_verification4)
        when(index){
            0 -> {
                verificationItem1.text = verificationList[index]
                verificationItem1.visibility = View.VISIBLE
            }
            1 -> {
                verificationItem2.text = verificationList[index]
                verificationItem2.visibility = View.VISIBLE
            }
            2 -> {
                verificationItem3.text = verificationList[index]
                verificationItem3.visibility = View.VISIBLE
            }
            3 -> {
                verificationItem4.text = verificationList[index]
                verificationItem4.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the balloon's text with getTooltipTextContent for the given profile.
     * bindExpiringTag calls it right after the balloon is shown.
     */
    private fun fillExpiryTooltip(
        context: Context,
        balloon: Balloon,
        memberProfile: Profile
    ) {
        val balloonContentView : View = balloon.getContentView()
        val tooltipText = balloonContentView.findViewById<TextView>(R.id.tooltip_txt)
        tooltipText.text =
            getTooltipTextContent(
                context,
                memberProfile
            )
    }

    /**
     * All status messages follow one pattern: make the target layer visible, inflate a status
     * message without attaching it, set its text, and let Scene.enter replace the layer's
     * contents. This one also hides the relationship buttons and moves the guideline to 28 dp.
     */
    private fun showCancelledByProfile(male: Boolean) {
        binding.flContactStatusLayer.visibility = View.VISIBLE
        // flPhotoLayer only supplies layout params during inflation. The view itself is placed in
        // flContactStatusLayer by the Scene below.
        val invitationCancelled = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationCancelled.btnStatusMessage.text = if (male) context.getString(
            R.string.he_cancelled_his_invitation
        ) else context.getString(R.string.she_cancelled_her_invitation)
        Scene(binding.flContactStatusLayer, invitationCancelled.root).enter()
        binding.relationshipView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * Unlike the cancelled and declined-by-profile messages, this one leaves the relationship
     * buttons and the guideline as they are.
     */
    private fun showFilteredOut(name: String) {
        binding.flContactStatusLayer.visibility = View.VISIBLE
        val filteredOut = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        filteredOut.btnStatusMessage.text =
            context.getString(R.string.has_filtered_you_out, name)
        Scene(binding.flContactStatusLayer, filteredOut.root).enter()
    }

    /**
     * Online starts the pulse, creating the animator only if none exists, so repeated Online binds
     * reuse it. Any other value, null included, draws a static dot instead, with the offline flag
     * true only for Offline. The animator is then stopped and dropped, so the next Online builds a
     * new one.
     */
    private fun updateOnlineStatus(status: ChatStatus?) {
        if (status == ChatStatus.Online) {
            if (anim == null) {
                anim = OnlineStatusAnimator.createPulseAnimator(binding.tvOnlinestatus, dpToPx(2.0f))
            }
            toggleOnlineAnimation(true)
        } else {
            OnlineStatusAnimator.showStatusDot(
                binding.tvOnlinestatus,
                status == ChatStatus.Offline,
                dpToPx(2.0f)
            )
            toggleOnlineAnimation(false)
            anim?.removeAllUpdateListeners()
            anim?.cancel()
            anim = null
        }
    }

    /**
     * Acts only on an existing animator; while anim is null, both branches do nothing.
     */
    private fun toggleOnlineAnimation(animate: Boolean) {
        if (animate) {
            anim?.start()
        } else {
            anim?.cancel()
        }
    }

    /**
     * Shown for PROFILE_DECLINED and for PROFILE_BLOCKED, so a block by the other member shows the
     * same decline wording. It also hides the buttons and moves the guideline to 28 dp.
     */
    private fun showDeclinedByProfile(male: Boolean) {
        binding.flContactStatusLayer.visibility = View.VISIBLE
        val invitationDeclined = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationDeclined.btnStatusMessage.text = if (male) context.getString(
            R.string.he_declined_your_invitation_to_connect
        ) else context.getString(R.string.she_declined_your_invitation_to_connect)
        Scene(binding.flContactStatusLayer, invitationDeclined.root).enter()
        binding.relationshipView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * The profile image is emptied before the placeholder goes in; showPhotoNotAdded skips this
     * step.
     */
    private fun showPhotoComingSoon(male: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoLayer.visibility = View.VISIBLE
        val photoEmpty = LayoutPhotoPlaceholderBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        photoEmpty.setIsMale(male)
        photoEmpty.setMessage(context.getString(R.string.photo_coming_soon))
        Scene(binding.flPhotoLayer, photoEmpty.root).enter()
    }

    /**
     * Gender picks the "him" or "her" wording. The image is emptied as in showPhotoComingSoon.
     */
    private fun showPhotoRequestSent(male: Boolean) {
        binding.ivProfilePhoto.setImageDrawable(null)
        binding.flPhotoLayer.visibility = View.VISIBLE
        val requestSentPlaceHolder = LayoutPhotoPlaceholderBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        requestSentPlaceHolder.setIsMale(male)
        requestSentPlaceHolder.setMessage(
            if (male) context.getString(R.string.you_sent_him_photo_request)
            else context.getString(R.string.you_sent_her_photo_request)
        )
        Scene(binding.flPhotoLayer, requestSentPlaceHolder.root).enter()
    }

    /**
     * The only placeholder that shows the Add photo button. The view model is bound so a tap on
     * that button reaches it.
     */
    private fun showPhotoNotAdded(male: Boolean) {
        binding.flPhotoLayer.visibility = View.VISIBLE
        val photoEmpty = LayoutPhotoPlaceholderBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        photoEmpty.setIsMale(male)
        photoEmpty.setMessage(context.getString(R.string.photo_not_added))
        photoEmpty.btnAddPhoto.visibility = View.VISIBLE
        photoEmpty.setViewModel(viewModel)
        Scene(binding.flPhotoLayer, photoEmpty.root).enter()
    }

    /**
     * The message names the member with gendered wording. materialInfo is handed to the layout as
     * its data, and the view model is bound for the layout's actions.
     */
    private fun showPremiumMatchesNotice(
        memberName: String,
        male: Boolean,
        materialInfo: Map<String, String>
    ) {
        binding.flPhotoLayer.visibility = View.VISIBLE
        val visibleToPremium = LayoutPremiumVisibilityBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        visibleToPremium.setMessage(
            if (male) context.getString(
                R.string.visible_to_premium_matches_his,
                memberName
            ) else context.getString(R.string.visible_to_premium_matches_her, memberName)
        )
        visibleToPremium.setViewModel(viewModel)
        visibleToPremium.setData(materialInfo)
        Scene(binding.flPhotoLayer, visibleToPremium.root).enter()
    }

    /**
     * When false, nothing changes and an earlier message stays in the layer. When true, it
     * replaces any contact-status message shown before, because Scene.enter swaps the layer's
     * contents and this runs after the status branch.
     */
    private fun showIgnoredState(
        isIgnored: Boolean,
        male: Boolean
    ) {
        if (isIgnored) {
            binding.flContactStatusLayer.visibility = View.VISIBLE
            val invitationIgnored = LayoutStatusMessageBinding.inflate(
                LayoutInflater.from(context),
                binding.flPhotoLayer,
                false
            )
            invitationIgnored.btnStatusMessage.text =
                if (male) context.getString(R.string.member_ignored_him) else context.getString(R.string.member_ignored_her)
            Scene(binding.flContactStatusLayer, invitationIgnored.root).enter()
        }
    }

    /**
     * Shows "reported" wording when hasReported is true and "blocked" wording otherwise. It uses
     * flProfileStatusLayer, so it can sit alongside a contact-status message, and it hides the
     * buttons at 28 dp.
     */
    private fun showReportedState(hasReported: Boolean) {
        binding.flProfileStatusLayer.visibility = View.VISIBLE
        val invitationCancelled = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationCancelled.btnStatusMessage.text = if (hasReported)context.getString(
            R.string.you_reported_this_profile
        ) else context.getString(
            R.string.you_blocked_this_profile
        )
        Scene(binding.flProfileStatusLayer, invitationCancelled.root).enter()
        binding.relationshipView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * Shown when the signed-in member cancelled. The buttons and the guideline are left as they
     * are.
     */
    private fun showCancelledInvitation() {
        binding.flContactStatusLayer.visibility = View.VISIBLE
        val invitationCancelled = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationCancelled.btnStatusMessage.text =
            context.getString(R.string.you_cancelled_your_invitation)
        Scene(binding.flContactStatusLayer, invitationCancelled.root).enter()
    }

    /**
     * Shown when the signed-in member declined. Gender only picks the wording, and the buttons
     * stay.
     */
    private fun showDeclinedInvitation(male: Boolean) {
        binding.flContactStatusLayer.visibility = View.VISIBLE
        val invitationDeclined = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationDeclined.btnStatusMessage.text = if (male) context.getString(
            R.string.you_declined_his_invitation
        ) else context.getString(
            R.string.you_declined_her_invitation
        )
        Scene(binding.flContactStatusLayer, invitationDeclined.root).enter()
    }

    /**
     * Tapping the card reveals its details. The card stays in place until HideSuggestionCard
     * clears the layer or another suggestion replaces it.
     */
    private fun showSuggestionCard(verificationDetails: Map<String, String>) {
        binding.flSuggestionLayer.visibility = View.VISIBLE
        val cardSuggestionBinding = LayoutSuggestionCardBinding.inflate(
            LayoutInflater.from(context),
            binding.flSuggestionLayer,
            false
        )
        cardSuggestionBinding.setViewModel(viewModel)
        cardSuggestionBinding.setData(verificationDetails)
        cardSuggestionBinding.root.setOnClickListener { v2 ->
            revealSuggestionDetails(
                cardSuggestionBinding,
                v2
            )
        }
        Scene(binding.flSuggestionLayer, cardSuggestionBinding.root).enter()
    }

    private fun revealSuggestionDetails(view: LayoutSuggestionCardBinding, v2: View?) {
        view.suggestionDetails.visibility = View.VISIBLE
    }

    /**
     * Passes the photo URLs as an array, the current profile's mini data, a fixed location, tab 0
     * and the event journey. The album is started for result from the activity, so the result goes
     * to that activity, not to this view. With no live activity, nothing starts.
     */
    private fun openAlbum(photoUrls: List<String>) {
        val miniData = currentProfile.toMiniData()
        val intent = Intent(context, AlbumActivity::class.java)
        intent.putExtra("Image_array", photoUrls.toTypedArray())
        intent.putExtra("event_loc", "photo-profile")
        intent.putExtra("cardMiniData", miniData)
        intent.putExtra("tabSelectedCount", 0)
        BaseFragment.putEventJourney(intent, eventJourney)
        activityReference?.get()?.startActivityForResult(intent, 2026)
        activityReference?.get()?.overridePendingTransition(R.anim.animate_scale_in_fade_in, android.R.anim.fade_out)
    }

    /**
     * The intent comes from myPhotosIntentSelector, and putExtras merges the bundle's keys into
     * it. Nothing happens once the activity is gone.
     */
    private fun openMyPhotos(data: Bundle) {
        activityReference?.get()?.apply {
            val myPhotoIntent = myPhotosIntentSelector.createIntent(this)
            myPhotoIntent.putExtras(data)
            startActivity(myPhotoIntent)
        }
    }

    private fun showBannerView() {
        binding.bannerView.visibility = VISIBLE
    }

    private fun hideBannerView() {
        binding.bannerView.visibility = GONE
    }

    /**
     * Visible only when initialized and visible are both true; for example, visible true with
     * initialized false still gives GONE.
     */
    fun setTagVisibility(visible: Boolean) {
        binding.tagContainer.visibility = if (initialized && visible) VISIBLE else GONE
    }

    /**
     * The view model is bound before the manager is built, so the layout's expressions can use it
     * while the relationship view is set up.
     */
    private fun initRelationshipBinding() {
        binding.setViewModel(viewModel)
        setupRelationshipView()
    }

    /**
     * The green icon is used when isGreen is true and the yellow one otherwise;
     * updateVerificationBadge decides visibility separately.
     */
    private fun bindVerification(verification: Verification, rvGated: Boolean) {
        if (verification.isGreen) {
            binding.ivVerification.setImageResource(R.drawable.ic_profile_card_verify_green)
        } else {
            binding.ivVerification.setImageResource(R.drawable.ic_profile_card_verify_yellow)
        }
        updateVerificationBadge(verification.shouldShowBadge, rvGated)
    }

    /**
     * rv-gated always hides the badge. Otherwise the badge follows showVerificationBadge: true
     * shows it, false hides it.
     */
    private fun updateVerificationBadge(showVerificationBadge: Boolean, rvGated: Boolean) {
        if (rvGated || !showVerificationBadge) {
            binding.ivVerification.visibility = View.GONE
        } else {
            binding.ivVerification.visibility = View.VISIBLE
        }
    }

    /**
     * Both balloons are filled, then one is shown depending on where the name sits on screen.
     */
    private fun showVerificationTooltip(verificationList: List<String>) {
        val balloonTop = BalloonUtils.getCustomListBalloonForVerificationTop(context) {
            onVerificationTopTapped()
        }
        val balloonBottom = BalloonUtils.getCustomListBalloonForVerificationBottom(context) {
            onVerificationBottomTapped()
        }
        val listSize = verificationList.size
        for (index in 0 until listSize) {
            fillVerificationItem(balloonTop, index, verificationList)
            fillVerificationItem(balloonBottom, index, verificationList)
        }

        // Index 1 of tvName's coordinates is compared with the app bar size. For example, with an
        // app bar of 168, a value of 120 picks the bottom balloon below the badge, while 400 picks
        // the top one.
        val viewLocation = BalloonUtils.getViewLocationCoordinates(binding.tvName)[1]
        if (viewLocation <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            balloonBottom.showAlignBottom(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, balloonBottom)
        } else {
            balloonTop.showAlignTop(binding.ivVerification)
            BalloonUtils.handleToolTipDismiss(context, balloonTop)
        }
    }

    /**
     * Writes the card's own layoutParams height, not the photo's. Nothing here requests a layout,
     * so the change applies on the next layout pass.
     */
    fun setImageHeight(height: Int) {
        layoutParams.height = height
    }

    /**
     * Empties the contact layer and hides both layers. The profile-status layer keeps its children
     * until the next Scene.enter replaces them.
     */
    private fun clearPhotoRequestViews() {
        binding.flContactStatusLayer.removeAllViews()
        binding.flContactStatusLayer.visibility = View.GONE
        binding.flProfileStatusLayer.visibility = View.GONE
    }

    /**
     * Used on every diff update: both layers are emptied and hidden, then the guideline is worked
     * out for the new status before a message is chosen.
     */
    private fun resetContactStatus(status: String) {
        binding.flContactStatusLayer.removeAllViews()
        binding.flProfileStatusLayer.removeAllViews()
        binding.flContactStatusLayer.visibility = View.GONE
        binding.flProfileStatusLayer.visibility = View.GONE
        updateContactStatusLayout(status)
    }

    /**
     * Sets the guideline's end offset in dp from the member tier and the upper-case status. Free
     * member: PROFILE_CONTACTED gives 84; MEMBER_CONTACTED and MEMBER_FILTERED_CONTACTED give 80
     * plus an 18 dp bottom margin; PROFILE_BLOCKED hides the buttons at 28; anything else gives
     * 74. Premium member: the contacted states give 84 plus the margin, PROFILE_DECLINED and
     * PROFILE_BLOCKED hide the buttons at 28, and anything else gives 84.
     */
    private fun updateContactStatusLayout(status: String) {
        //Profile With Free Member
        if (!preferenceHelper.isMemberPremium()) {
            //Seperate dimen for user having contacted or not
            if (status == RelationshipStatus.PROFILE_CONTACTED.name) {
                setGuidelineLayoutParams(84)
            } else if (status == RelationshipStatus.MEMBER_CONTACTED.name
                || status == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name
            ) {
                setGuidelineLayoutParams(80)
                binding.clProfileDetails.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = dpToPx(18.0f) }
            } else if (status == RelationshipStatus.PROFILE_BLOCKED.name) {
                binding.relationshipView.visibility = View.GONE
                setGuidelineLayoutParams(28)
            } else {
                setGuidelineLayoutParams(74)
            }
        } else { //Profile with Premium Member
            if (status == RelationshipStatus.MEMBER_CONTACTED.name
                || status == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name
            ) {
                setGuidelineLayoutParams(84)
                binding.clProfileDetails.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = dpToPx(18.0f) }
            } else if (status == RelationshipStatus.PROFILE_DECLINED.name
                || status == RelationshipStatus.PROFILE_BLOCKED.name
            ) {
                binding.relationshipView.visibility = View.GONE
                setGuidelineLayoutParams(28)
            } else {
                setGuidelineLayoutParams(84)
            }
        }
    }

    /**
     * The margin is in dp and goes through ZalvaraUtils.convertDip2Pixels. The params are then
     * reassigned so the guideline is laid out again; for example, 28 dp on a 2.0 density screen
     * becomes 56 px.
     */
    private fun setGuidelineLayoutParams(margin: Int) {
        val priceDetailClLp = binding.guideline.layoutParams as ConstraintLayout.LayoutParams
        priceDetailClLp.guideEnd = ZalvaraUtils.convertDip2Pixels(context, margin)
        binding.guideline.layoutParams = priceDetailClLp
    }

    /**
     * Reads the signed-in member's gender from preferences. Only a case-insensitive match of
     * MALE's string form gives MALE, so "male" or "Male" returns MALE and any other value returns
     * FEMALE.
     */
    private fun getGender(): GenderEnum {
        val gender = preferenceHelper.memberInfo.gender
        val male = GenderEnum.MALE
        return if (!gender.equals(male.toString(), ignoreCase = true)) GenderEnum.FEMALE else male
    }

    /**
     * For an rv-gated profile, only the card config, the gated flag and the photo are set before
     * returning. Otherwise the data sections are bound, the guideline is set, the status layers
     * are cleared and one message is chosen. After that, the ignored state, online dot, badge,
     * photo-request placeholder and expiring tag always run.
     */
    private fun setVariables(profile: Profile) {
        binding.setCardConfig(viewModel.cardConfig())
        binding.setIsRvGated(isRvGated(profile.profileFlags))
        setPhoto(profile.photoDetails)
        if (isRvGated(profile.profileFlags)) {
            return
        }
        binding.setVerification(profile.verification)
        binding.setVerification(profile.verification)
        binding.setBasic(profile.basic)
        binding.setChatDetails(profile.chatDetails)
        binding.setBriefInfo(profile.briefInfo)
        binding.setContactStatus(profile.contactStatus)
        // Statuses are compared as enum names: "member_declined" becomes "MEMBER_DECLINED".
        // Locale.ROOT keeps this conversion the same on every device locale.
        updateContactStatusLayout(profile.contactStatus.uppercase(Locale.ROOT))
        // Runs after the layout update; clearing the layers does not touch the guideline.
        clearPhotoRequestViews()
        // A hidden account takes priority over any contact status and shows the hidden message.
        if (isProfileHidden(profile)) {
            showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
        } else {
            val status = profile.contactStatus.uppercase(Locale.ROOT)
            if (status == RelationshipStatus.MEMBER_CANCELLED.name) {
                showCancelledInvitation()
            } else if (status == RelationshipStatus.MEMBER_DECLINED.name) {
                showDeclinedInvitation(profile.basic.isMale)
            } else if (status == RelationshipStatus.MEMBER_BLOCKED.name) {
                showReportedState(profile.relationshipActions.is_reported)
            } else if (status == RelationshipStatus.PROFILE_BLOCKED.name
                || status == RelationshipStatus.PROFILE_DECLINED.name
            ) {
                showDeclinedByProfile(profile.basic.isMale)
            } else if (status == RelationshipStatus.PROFILE_CANCELLED.name) {
                showCancelledByProfile(profile.basic.isMale)
            } else if (status == RelationshipStatus.PROFILE_HIDDEN.name) {
                showHiddenProfile(profile.basic.displayName, profile.basic.isMale)
            } else if (status == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name) {
                // With FOC enabled, a filtered contact shows no message at all.
                if (!focUsecase.isFocEnabled())
                    showFilteredOut(profile.basic.displayName)
            } else if (status == RelationshipStatus.MEMBER_CONTACTED_TODAY.name
                || status == RelationshipStatus.MEMBER_ACCEPTED.name
                || status == RelationshipStatus.PROFILE_ACCEPTED.name
            ) { //Show premium pitch
                // The only place the premium pitch is shown; updateProfileDiff never shows it.
                showPremiumPitch()
            }
        }

        // Runs after the branch, so an ignored message replaces a contact-status message set
        // above.
        showIgnoredState(profile.relationshipActions.ignored, profile.basic.isMale)
        updateOnlineStatus(profile.chatDetails.iconStatus())

        bindVerification(profile.verification, isRvGated(profile.profileFlags))
        // Runs after setPhoto, so for a photo_request profile the divider color is the last load
        // into the image view.
        showPhotoRequestPlaceholder(profile)
        bindExpiringTag(profile = profile, showTag = viewModel.canShowTag())
    }

    /**
     * Reads the account's hidden flag. The PROFILE_HIDDEN contact status is a separate check that
     * leads to the same message.
     */
    private fun isProfileHidden(profile: Profile): Boolean {
        return profile.account.hidden
    }

    /**
     * The first format argument is the state's displayName, as passed in by
     * handlePhotoRequestState. The gender flag picks the "his" or "her" string.
     */
    private fun showPhotoRequestReceived(photoRequestType: String, male: Boolean) {
        binding.flPhotoLayer.visibility = View.VISIBLE
        val photoRequestReceived = LayoutPhotoRequestReceivedBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        photoRequestReceived.setMessage(if (male) context.getString(R.string.you_sent_her_photo_request_his, photoRequestType) else context.getString(R.string.you_sent_her_photo_request_her, photoRequestType))
        Scene(binding.flPhotoLayer, photoRequestReceived.root).enter()
    }

    /**
     * Goes into the profile-status layer, hides the relationship buttons and moves the guideline
     * to 28 dp.
     */
    private fun showHiddenProfile(memberName: String, male: Boolean) {
        binding.flProfileStatusLayer.visibility = View.VISIBLE
        val invitationCancelled = LayoutStatusMessageBinding.inflate(
            LayoutInflater.from(context),
            binding.flPhotoLayer,
            false
        )
        invitationCancelled.btnStatusMessage.text = if (male) context.getString(R.string.he_has_hidden_profile, memberName)
            else context.getString(R.string.she_has_hidden_profile, memberName)
        Scene(binding.flProfileStatusLayer, invitationCancelled.root).enter()
        binding.relationshipView.visibility = View.GONE
        setGuidelineLayoutParams(28)
    }

    /**
     * Each section is rebound only when it is unequal by equals. If the rv-gated flag flips, only
     * the flag is updated and the method returns, leaving the other sections as they were. The
     * status layers are always rebuilt, even when contactStatus is unchanged.
     */
    private fun updateProfileDiff(
        old: Profile,
        new: Profile
    ) {
        binding.setCardConfig(viewModel.cardConfig())
        setPhoto(new.photoDetails)
        if (isRvGated(old.profileFlags) != isRvGated(new.profileFlags)) {
            binding.setIsRvGated(isRvGated(new.profileFlags))
            return
        }
        if (old.verification != new.verification) binding.setVerification(new.verification)
        if (old.basic != new.basic) binding.setBasic(new.basic)
        if (old.chatDetails != new.chatDetails) {
            binding.setChatDetails(new.chatDetails)
            // The online dot is refreshed only when the chat details change.
            updateOnlineStatus(new.chatDetails.iconStatus())
        }
        if (old.briefInfo != new.briefInfo) binding.setBriefInfo(new.briefInfo)
        if (old.contactStatus != new.contactStatus) binding.setContactStatus(new.contactStatus)
        // Runs on every update, so a stale message is cleared even when the status text is
        // unchanged.
        resetContactStatus(new.contactStatus.uppercase(Locale.ROOT))
        if (isProfileHidden(new)) {
            showHiddenProfile(new.basic.displayName, new.basic.isMale)
        } else {
            val status = new.contactStatus.uppercase(Locale.ROOT)
            if (status == RelationshipStatus.MEMBER_CANCELLED.name) {
                showCancelledInvitation()
            } else if (status == RelationshipStatus.MEMBER_DECLINED.name) {
                showDeclinedInvitation(new.basic.isMale)
            } else if (status == RelationshipStatus.MEMBER_BLOCKED.name) {
                showReportedState(new.relationshipActions.is_reported)
            } else if (status == RelationshipStatus.PROFILE_BLOCKED.name
                || status == RelationshipStatus.PROFILE_DECLINED.name
            ) {
                showDeclinedByProfile(new.basic.isMale)
            } else if (status == RelationshipStatus.PROFILE_CANCELLED.name) {
                showCancelledByProfile(new.basic.isMale)
            } else if (status == RelationshipStatus.PROFILE_HIDDEN.name) {
                showHiddenProfile(new.basic.displayName, new.basic.isMale)
            } else if (status == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name
                && !focUsecase.isFocEnabled()
            ) {
                showFilteredOut(new.basic.displayName)
            }
        }
        showIgnoredState(new.relationshipActions.ignored, new.basic.isMale)
        bindVerification(new.verification, isRvGated(new.profileFlags))
        showPhotoRequestPlaceholder(new)
        // The expiring tag is rebound only when relationshipActions.contactStatus changes. A
        // change in viewModel.canShowTag by itself does not re-render it here.
        if (!(old.relationshipActions.contactStatus == new.relationshipActions.contactStatus))
            bindExpiringTag(new, viewModel.canShowTag())
    }

    /**
     * Needs a live AppCompatActivity. The first name is used, with the display name as a fallback
     * when it is null.
     */
    private fun showAlbumGamification(list: List<String>) {
        val activity = activityReference?.get()
        if (activity == null) {
            return
        }
        if (activity is AppCompatActivity) {
            albumGamificationFragmentSelector.show(
                activity.supportFragmentManager,
                currentProfile.basic.firstName ?: currentProfile.basic.displayName,
                list
            )
        }
    }

    /**
     * menuListener sends the chosen entry back through handleRelationshipAction. With no live
     * AppCompatActivity, the sheet is not shown.
     */
    private fun showOptionsSheet(options: List<ProfileMenu>) {
        val activity = activityReference?.get()
        if (activity == null) {
            return
        }
        if (activity is AppCompatActivity) {
            ProfileOptionBottomSheet().showMenu(
                options,
                activity.supportFragmentManager,
                menuListener = menuListener
            )
        }
    }

    /**
     * The arguments mark the picker as opened from photo gamification. Any exception, such as
     * showing a fragment after state is saved, is logged instead of thrown.
     */
    private fun openImagePicker() {
        try {
            activityReference?.get()?.apply {
                if (this is AppCompatActivity) {
                    val args = Bundle()
                    args.putString("eventReferrer", "eventRef")
                    args.putString("eventLoc", "photos_album")
                    args.putBoolean("fromPhotoGamification", true)
                    val imagePickerFragment = ImagePickerBottomSheetFragment()
                    imagePickerFragment.arguments = args
                    imagePickerFragment.show(
                        this.supportFragmentManager,
                        "BottomSheet Fragment"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Goes through dispatchCardAction, so the parent listener is offered the report screen first.
     */
    private fun sendReportAction(map: Map<String, String>) =
        dispatchCardAction(
            ShowReportMisuseScreen(
                currentProfile.id,
                map
            )
        )

    /**
     * Null states and repeats of the last applied state are ignored. The state is stored only
     * after its layer has been applied. HidePhotoLayer is matched by equality and clears the photo
     * layer.
     */
    private fun handlePhotoRequestState(state: PhotoRequestViewState?) {
        if (state == null || state == currentPhotoRequestViewState) {
            return
        }
        when (state) {
            is ShowPhotoGamification -> showPhotoGamification()
            is PhotoNotAdded -> showPhotoNotAdded(state.isMale)
            is PhotoRequestReceived -> showPhotoRequestReceived(state.displayName, state.isMale)
            is VisibleToPremiumMatches -> showPremiumMatchesNotice(
                state.displayName,
                state.isMale,
                state.data
            )
            is PhotoComingSoon -> showPhotoComingSoon(state.isMale)
            is PhotoRequestSent -> showPhotoRequestSent(state.isMale)
            HidePhotoLayer -> clearPhotoLayer()
        }
        currentPhotoRequestViewState = state
    }

    /**
     * viewModel.clearState runs after every non-null action, once dispatch has returned.
     */
    private fun handleCardAction(action: ParentAction?) {
        if (action != null) {
            dispatchCardAction(action)
            viewModel.clearState()
        }
    }

    /**
     * A null listener counts as not handled, so the action is handled here. Action types not
     * matched below are ignored.
     */
    private fun dispatchCardAction(action: ParentAction) {
        val shouldHandle = profileCardActionListener?.onActionStateReceived(action) ?: false
        if (!shouldHandle) {
            when (action) {
                is ShowCustomListDialog -> showCustomListDialog(action.gender.orEmpty(), action.values.filterNotNull())
                is ShowVerificationTooltip -> showVerificationTooltip(action.items)
                is ShowSuggestionCard -> showSuggestionCard(action.data)
                is ShowRvGatedLayer -> showRvGatedLayer(action.data)
                is HideRvGatedLayer -> clearRvGatedLayer(
                )
                is SetTagVisibility -> setTagVisibility(action.visible)
                is OpenAlbum -> openAlbum(action.photos)
                is ShowAlbumGamification -> showAlbumGamification(action.photos)
                is ShowProfileOptions -> showOptionsSheet(action.menus)
                is OpenImagePicker -> openImagePicker()
                is ShowAlert -> showAlert(action.title, action.message)
                is ShowPhotoRequestAlert -> showAlertWithCallback(
                    action.title,
                    action.message
                ) {
                    // Tapping OK on the photo-request alert opens nudge onboarding with the source
                    // "photo_request".
                    launchNudgeOnboarding(
                        "photo_request"
                    )
                }
                is HideSuggestionCard -> clearSuggestionCard()
                is OpenPrivateChat -> openPrivateChat(
                    action.data
                )
                is ShowAddPhotoDialog -> showAddPhotoDialog(
                    data = action.data,
                    message = action.message,
                    title = action.title.orEmpty()
                )
            }
        }
    }

    /**
     * A single OK button with no handler, so tapping it only closes the dialog.
     */
    private fun showAlert(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK", null)
            .show()
    }

    private fun showAlertWithCallback(title: String, message: String, callback: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK") { _, _ -> callback.invoke() }
            .show()
    }

    /**
     * Cancel only closes the dialog. Add photo opens the my-photos screen with the action's data
     * as extras.
     */
    private fun showAddPhotoDialog(title: String, message: String, data: Map<String, Any>) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { dialog, i -> onAddPhotoClicked(data, dialog, i)}
            .show()
    }

    /**
     * expiringInterestCase is read only when the manager is built. Both managers get the same
     * arguments, including the shared CTA channel and this view's scope.
     */
    private fun createRelationshipViewManager(
        activity: Activity,
        relationshipViewModel: RelationshipViewModel
    ): BaseRelationshipViewManager {
        return if (expiringInterestCase.showExpiringTextInCTA()) {
            ExpiringProfileCard2ViewManager(
                activity,
                relationshipViewModel,
                getGender(),
                whatsappCtaExperiment,
                ctaViewChangeChannel,
                ViewScopes.scope(this),
                focUsecase,
                malePaStatusUsecase,
                profileCardActionListener,
                profileTypeConstants
            )
        } else {
            ProfileCard2ViewManager(
                activity,
                relationshipViewModel,
                getGender(),
                whatsappCtaExperiment,
                ctaViewChangeChannel,
                ViewScopes.scope(this),
                focUsecase,
                malePaStatusUsecase,
                profileCardActionListener,
                profileTypeConstants
            )
        }
    }

    /**
     * Built only when a live activity is present; otherwise the lateinit stays unset, which
     * startRelationshipManager and unregisterObservers allow for. Every response goes to
     * relationshipActionListener. On SUCCESS, viewModel.onActionResponse also runs in a coroutine,
     * but only if profileTypeConstants is set.
     */
    private fun setupRelationshipView() {
        val activity = activityReference?.get()
        if (activity != null) {
            relationshipViewManager =
                createRelationshipViewManager(activity, relationshipViewModel)
            binding.relationshipView.setupWithManager(relationshipViewManager)
            relationshipViewManager.setActionResponseListener {
                relationshipActionListener?.onActionStateReceived(it)
                if (it.status == Status.SUCCESS) {
                    ViewScopes.scope(this).launch {
                        profileTypeConstants?.let { profileTypeConstants ->
                            viewModel.onActionResponse(
                                it.data,
                                profileTypeConstants
                            )
                        }
                    }
                }
            }
        }
    }

    private fun clearSuggestionCard() {
        binding.flSuggestionLayer.removeAllViews()
        binding.flSuggestionLayer.visibility = View.GONE
    }

    private fun clearRvGatedLayer() {
        binding.flRvGatedLayer.removeAllViews()
        binding.flRvGatedLayer.visibility = View.GONE
    }

    /**
     * Inflates only while the layer is hidden, so repeated ShowRvGatedLayer actions do not stack
     * copies. The layout is attached directly rather than through a Scene.
     */
    private fun showRvGatedLayer(retentionMessages: Map<String, String>) {
        if (binding.flRvGatedLayer.visibility != View.VISIBLE) {
            binding.flRvGatedLayer.visibility = View.VISIBLE
            val rvGated = LayoutRvGatedBinding.inflate(
                LayoutInflater.from(context),
                binding.flRvGatedLayer,
                true
            )

            rvGated.btnUpgrade.setOnClickListener { v -> onPaymentsClick(
                v
            ) }
        }
    }

    /**
     * Leaves currentPhotoRequestViewState as HidePhotoLayer, so a later placeholder state is still
     * applied.
     */
    private fun clearPhotoLayer() {
        binding.flPhotoLayer.removeAllViews()
        binding.flPhotoLayer.visibility = View.GONE
    }

    /**
     * observeForever is not tied to any lifecycle, so these observers stay active until
     * unregisterObservers removes them, and each register must be paired with an unregister. The
     * relationship manager starts only if it was built.
     */
    fun registerObservers() {
        viewModel.observeState().observeForever(profileObserver)
        viewModel.photoStateLiveData.observeForever(photoRequestObserver)
        viewModel.stateLiveData.observeForever(cardActionObserver)

        startRelationshipManager()
    }

    /**
     * stop is wrapped in a try because the manager may never have been built, and reading the
     * lateinit then throws.
     */
    fun unregisterObservers() {
        viewModel.observeState().removeObserver(profileObserver)
        viewModel.photoStateLiveData.removeObserver(photoRequestObserver)
        viewModel.stateLiveData.removeObserver(cardActionObserver)
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * profileTypeConstants and the activity must be stored before the manager is built, since it
     * needs both. eventJourney is assigned afterwards, so it reaches the manager through
     * initEventJourney. A null activity keeps any earlier reference.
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
        initRelationshipBinding()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
        }
    }

    /**
     * Reads eventJourney, so it must follow initialize. It stores the profile, binds it to the
     * view model, which emits the events handled above, and points the relationship view model at
     * its id.
     */
    fun setProfile(profile: Profile) {
        currentProfile = profile
        viewModel.bindProfile(profile)
        relationshipViewModel.setProfileId(profile.id, MetaKey(eventJourney))
    }

    private fun startRelationshipManager() {
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }

    /**
     * When the tag is hidden, nothing else runs. The callback posts the balloon 10 ms later on
     * this view's handler, fills its text after showing it, and makes "Got it" dismiss it.
     */
    private fun bindExpiringTag(profile: Profile, showTag: Boolean) {
        if (!showTag) {
            binding.expiringTagView.setTagVisibility(View.GONE)
            return
        }
        binding.expiringTagView.setTagVisibility(View.VISIBLE)
        binding.expiringTagView.setExpiringDataFixed(
            profile.expiringState,
            profile.expiringDaysLeft){
            postDelayed({
                BalloonUtils.getCustomBalloonForExpiringProfileCardV2(context).let { balloon ->
                    balloon.showAlignBottom(
                        binding.expiringTagView
                    )
                    fillExpiryTooltip(context, balloon, profile)
                    val gotItBtn = balloon.getContentView().findViewById<Button>(R.id.textView_got_it)
                    gotItBtn.setOnClickListener {
                        balloon.dismiss()
                    }
                }
            }, 10)
        }
    }

    /**
     * Compares photoStatus with the photo_request enum name. On a match, it loads the divider
     * color into the image at immediate priority.
     */
    private fun showPhotoRequestPlaceholder(
        profile: Profile
    ) {
        if (PhotoStatus.photo_request.name == profile.photoDetails.photoStatus) {
            GlideApp.with(binding.ivProfilePhoto.context).load(R.color.ColorDivider)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivProfilePhoto)
        }
    }

    /**
     * Sets the loading flag to false. A missing or blank semi-large URL clears the image; a
     * non-blank URL leaves the image view untouched here.
     */
    private fun setPhoto(photoDetails: PhotoDetails) {
        binding.setPhotoDetails(photoDetails)
        binding.setIsPhotoLoading(false)
        val photoUrl = photoDetails.displayPicture?.semiLargeImage
        if (photoUrl == null || photoUrl.isBlank()) {
            clearPhotoImage()
        }
    }

    /**
     * Stops the pulse when the card leaves the window; the next Online status after reattaching
     * builds a new animator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
    }

    //<editor-fold desc="Contract implementations">
    override fun onSuccess() = hideBannerView()

    override fun onError() = hideBannerView()

    /**
     * The banner is visible only while it loads; onSuccess and onError above both hide it.
     */
    override fun onLoadStart() = showBannerView()

    fun setInitialized(initialized: Boolean) {
    }
    //</editor-fold>
}
