/*
 * Renders one profile card in a listing and turns a presenter's LiveData streams into UI changes.
 * After initialize has stored the activity and eventJourney, setProfile passes the profile to
 * ProfilePresenter. Its profile events fill the data-binding variables, its photo CTA states swap
 * the layout inside flPhotoRequest, and its ParentAction states open dialogs, menus, screens or
 * tooltips once profileCardActionListener has had the chance to consume them. Relationship buttons
 * are driven by a ProfileRelationshipViewManager that shares the relationship view model and sends
 * CtaViewState values through a channel the card drains on the main thread. Observers are added on
 * attach and removed on detach, so viewModel, relationshipViewModel and eventJourney must be set
 * before the card is attached or given a profile.
 */
package com.zalvara.android.ui.profile.card

import nudge.NudgeOnBoardingLauncher
import nudge.NudgeOnBoardingData
import ro0.viewScope
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.transition.Scene
import com.assameseshaadi.android.R
import databinding.PhotoRequestBinding
import databinding.PhotoMaskBinding
import databinding.PhotoRequestReceivedBinding
import databinding.ListingProfileCardBinding
import databinding.VisibleToPremiumBinding
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestProfileDetailUseCase
import com.zalvara.android.ui.inbox.expiring.getExpiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.getExpiringState
import com.zalvara.android.ui.inbox.expiring.setExpiringDataFixed
import com.zalvara.android.ui.inbox.expiring.util.getTooltipTextContent
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.relationship.views.ProfileRelationshipViewManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.skydoves.balloon.Balloon
import app.di.InjectorHolder
import viewstate.CtaViewState
import relationship.RelationshipViewModel
import cta.handleCtaViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.profilecard.ActionListener
import profilecard.CtaNone
import profilecard.CtaPhotoComingSoon
import profilecard.CtaPhotoNotAdded
import profilecard.CtaPhotoRequestSent
import profilecard.CtaState
import profilecard.HideAlbumContainer
import profilecard.OpenAlbum
import profilecard.OpenPrivateChat
import app.profilecard.ParentAction
import app.profilecard.ProfileCardEvent
import profilecard.ProfileChanged
import profilecard.ProfileLoaded
import app.profilecard.ProfilePresenter
import profilecard.ReportMisuse
import profilecard.SetOptionsIconVisible
import profilecard.ShowAlbumGamification
import profilecard.ShowConfirmDialog
import profilecard.ShowMessage
import profilecard.ShowOptionsMenu
import profilecard.ShowPhotoMask
import profilecard.ShowPhotoOptions
import app.profilecard.ShowPhotoVisibleOnAcceptState
import app.profilecard.ShowPhotoVisibleToPremiumState
import profilecard.ShowVerificationTooltip
import profilecard.ShowViewedDialog
import report.BlockDialogListener
import report.ReportMisuseUtils
import app.profilecard.ShowReportMisuseScreen
import reportblock.ReportBlockMeta
import foc.FocUseCase
import journey.EventJourney
import repository.RelationshipRepo
import albumgamification.AlbumGamificationFragmentSelector
import myphotos.MyPhotosIntentSelector
import coachmark.CoachMarkHost
import tooltip.TooltipBuilder
import dialog.ProfileViewedDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named

class ProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by setupRelationshipView or setViewModelForRelationship, and only when an activity
     * is held. Callers check isInitialized before using it, except onDetachedFromWindow, which
     * wraps its stop call in a try block.
     */
    lateinit var relationshipViewManager: BaseRelationshipViewManager
    /**
     * Receives every action response that the relationship manager reports, through the listener
     * installed where the manager is built.
     */
    var relationshipActionListener: ActionListener<Resource<ActionResponse>>? = null
    /**
     * Gets the first chance at every ParentAction in handleActionState; returning true stops the
     * card's own handling. The same reference is also handed to each
     * ProfileRelationshipViewManager when it is built.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null

    /**
     * Set to true in init. The icon is shown only while this flag and the requested visibility are
     * both true.
     */
    var optionsIconAvailable: Boolean = false

    /**
     * Held weakly. Every use goes through get() and silently does nothing once the activity has
     * been collected or was never supplied.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * A rendezvous channel, since Channel() has no buffer. Each send from the relationship manager
     * suspends until the loop started in init receives the state.
     */
    private val ctaViewChangeChannel: Channel<CtaViewState> = Channel()

    /**
     * The last CTA state that was rendered. It lets ctaObserver skip an emission equal to the one
     * already on screen.
     */
    private var lastCtaState: CtaState? = null

    //launcher to photo addition screen option
    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    //binding
    lateinit var binding: ListingProfileCardBinding

    /**
     * Set only by setProfile. Menu, album, report, nudge and photo-request text code reads it, so
     * those paths need setProfile to have run first.
     */
    lateinit var currentProfile: Profile

    //view model
    lateinit var viewModel: ProfilePresenter

    //relationship viewmodel
    lateinit var relationshipViewModel: RelationshipViewModel

    /**
     * Injected by injectFully in init.
     */
    @Inject
    lateinit var repo: RelationshipRepo

    /**
     * Source of the member's own gender, which the gender property reads.
     */
    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    /**
     * Passed to the relationship manager and used by setVariables to build the relationship
     * binding data.
     */
    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Qualified by the named key so that injection chooses this particular ExperimentBucket. The
     * unqualified caseATwoCtaPremium bucket below is a separate value.
     */
    @Inject
    @field:Named(BaseRelationshipViewManager.WHATSAPP_CTA_EXPERIMENT)
    lateinit var whatsappCtaExperiment: ExperimentBucket

    /**
     * Forwarded unchanged to every ProfileRelationshipViewManager this card builds.
     */
    @Inject
    lateinit var caseATwoCtaPremium: ExperimentBucket

    /**
     * Decides in updateExpiringTag whether the expiring coach mark may show for a profile.
     */
    @Inject
    lateinit var expiringInterestProfileDetailsUseCase: ExpiringInterestProfileDetailUseCase

    /**
     * Used by launchNudgeOnboarding, which supplies the fragment manager, activity and launch
     * data.
     */
    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    /**
     * Set by initialize. openAlbum, openPrivateChat, launchNudgeOnboarding and setProfile read it,
     * so initialize must come before any of them.
     */
    lateinit var eventJourney: EventJourney

    /**
     * Shows the album gamification screen for the current profile's photos.
     */
    @Inject
    lateinit var albumGamificationFragmentSelector: AlbumGamificationFragmentSelector

    /**
     * A profile load rebinds every section. A change event rebinds only the sections that differ
     * between the old and the new profile.
     */
    private val profileObserver = Observer<ProfileCardEvent?> { event ->
        if (event is ProfileLoaded) {
            // The casts assume the presenter emits Profile instances from this package. Any other
            // type would throw ClassCastException here.
            setVariables(event.profile as Profile)
        } else if (event is ProfileChanged) {
            updateChangedFields(event.oldProfile as Profile, event.newProfile as Profile)
        }
    }
    /**
     * Each photo CTA state maps to one layout placed in flPhotoRequest. CtaNone clears and hides
     * that container.
     */
    private val ctaObserver = Observer<CtaState?> {
        // Null is ignored, and so is a state that equals lastCtaState, so a repeated emission does
        // not inflate and enter the same layout again.
        if (it != null && it != lastCtaState) {
            when (it) {
                is CtaPhotoNotAdded -> showPhotoNotAdded(it.isMale)
                is ShowPhotoVisibleOnAcceptState -> showPhotoRequestReceived(it.isMale)
                is ShowPhotoVisibleToPremiumState -> showVisibleToPremium(
                    it.isMale,
                    it.data
                )
                is CtaPhotoComingSoon -> showPhotoComingSoon(it.isMale)
                is CtaPhotoRequestSent -> showPhotoRequestSent(it.isMale)
                // CtaNone is matched as a value, not with is, so it is compared by equality.
                CtaNone -> hidePhotoRequestContainer()
            }
            // Updated only after the branch runs, so lastCtaState always reflects what is on
            // screen.
            lastCtaState = it
        }
    }
    /**
     * Handles each non-null ParentAction, then calls clearState on the presenter.
     */
    private val actionObserver = Observer<ParentAction?> {
        it?.let {
            handleActionState(it)
            viewModel.clearState()
        }
    }

    /**
     * Inflation must come before injection and the channel loop, because later code reads binding.
     */
    init {
        inflateBinding()
        injectDependencies()
        // Overwrites the false default, so the options icon is allowed by default on every card.
        optionsIconAvailable = true

        // CTA view states are handled on the main thread as they arrive
        viewScope().launch(Dispatchers.Main.immediate) {
            // Runs until the channel is closed or the enclosing scope is cancelled. States are
            // handled one at a time, in the order they were sent.
            for (state in ctaViewChangeChannel) {
                handleCtaViewState(this@ProfileCardView, state)
            }
        }
    }

    /**
     * The parent listener runs first. If it returns true the action is consumed and none of the
     * branches below run.
     */
    private fun handleActionState(action: ParentAction) {
        if (profileCardActionListener != null) {
            if (profileCardActionListener!!.onActionStateReceived(action)) {
                return
            }
        }
        // ReportMisuse, which sendReport creates, has no branch here, so it takes effect only
        // through profileCardActionListener.
        when (action) {
            is ShowOptionsMenu -> showOptionsMenu(action.menus)
            is ShowPhotoMask -> showPhotoMask(action.data)
            is SetOptionsIconVisible -> setOptionsIconVisible(action.visible)
            is ShowAlbumGamification -> showAlbumGamification(action.photos)
            is ShowPhotoOptions -> showPhotoOptions(
                action.title.orEmpty(),
                action.message,
                action.data
            )
            is OpenAlbum -> openAlbum(action.photos)
            is HideAlbumContainer -> hideAlbumContainer()
            is OpenPrivateChat -> openPrivateChat(action.data)
            is ShowConfirmDialog -> showConfirmDialog(action.title, action.message) {
                // Runs when the dialog's button is clicked and launches onboarding with the
                // photo_request trigger.
                launchNudgeOnboarding("photo_request")
            }
            is ShowMessage -> showMessageDialog(action.title.orEmpty(), action.msg)
            is ShowVerificationTooltip -> showVerificationTooltip(action.items)
            is ShowViewedDialog -> showViewedDialog(action.gender.orEmpty(), action.values.filterNotNull())
        }
    }

    /**
     * A no-op callback handed to nudgeOnBoardingLauncher when nothing needs to happen after the
     * onboarding flow.
     */
    private object EmptyCallback : () -> Unit {
        override fun invoke() {

        }
    }

    /**
     * Routes the option-menu action strings. Block and report build payloads from the current
     * profile's display name. Cancel, decline and remind go to the relationshipViewModel field.
     * Every other string is passed unchanged to the presenter's onActionClick.
     */
    private fun handleMenuAction(menuAction: String) {
        if (menuAction == "block") {
            showBlockDialog()
        } else if (menuAction == "report") {
            val data = ReportMisuseUtils.getReportPayload(ReportBlockMeta(currentProfile.basic.displayName))
            sendReport(data)
        } else if (menuAction == "cancel") {
            relationshipViewModel.cancel()
        } else if (menuAction == "decline") {
            relationshipViewModel.decline()
        } else if (menuAction == "remind") {
            relationshipViewModel.remind()
        } else {
            viewModel.onActionClick(menuAction)
        }
    }

    //---- UI update functions
    private fun launchMyPhotos(bundle: Bundle) {
        // Nothing happens if no activity is held. The selector chooses the intent, and the payload
        // bundle is added to it as extras.
        activityRef?.get()?.let { activity ->
            val intent = myPhotosIntentSelector.createIntent(activity)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Converts the chat map to a Bundle and adds a payment referral built from eventJourney with
     * the chatnow source. The activity is started from the view's own context.
     */
    private fun openPrivateChat(chatData: Map<String, Any?>) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        val bundle = chatData.toBundle().apply {
            this.putParcelable(
                "payment_referral",
                PaymentUtils.getPaymentReferralModel(eventJourney, "chatnow")
            )
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Removing the children as well as hiding the container means the next showPhotoMask starts
     * from an empty container.
     */
    private fun hideAlbumContainer() {
        binding.flContainerMask.removeAllViews()
        binding.flContainerMask.visibility = View.GONE
    }

    /**
     * Same reset for the photo-request container, used when the CTA state is CtaNone.
     */
    private fun hidePhotoRequestContainer() {
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    /**
     * Returns without building a manager when no activity is held, which leaves
     * relationshipViewManager uninitialized. The manager receives the same channel that the init
     * loop drains.
     */
    private fun setupRelationshipView() {
        val activityRef = activityRef?.get() ?: return
        relationshipViewManager = ProfileRelationshipViewManager(
            activityRef,
            relationshipViewModel,
            gender,
            whatsappCtaExperiment,
            caseATwoCtaPremium,
            viewScope(),
            ctaViewChangeChannel,
            focUsecase,
            profileCardActionListener
        )
        // The CTA view is wired to the manager before the response listener is set. Responses are
        // then forwarded to relationshipActionListener, if it is set.
        binding.relationshipCtaView.setupWithManager(relationshipViewManager)
        relationshipViewManager.setActionResponseListener {
            relationshipActionListener?.onActionStateReceived(it)
        }
    }

    /**
     * isInEditMode is true in the layout editor preview, so injection is skipped there and
     * injected fields stay uninitialized.
     */
    private fun injectDependencies() {
        if (!isInEditMode) {
            InjectorHolder.injector.injectFully(this)
        }
    }

    /**
     * Passing true attaches the inflated layout directly to this ConstraintLayout.
     */
    private fun inflateBinding() {
        binding = ListingProfileCardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    //----state handlers

    //shows a dialog from which the add photo screen can be launched with the given data
    private fun showPhotoOptions(t: String, msg: String, payloadMap: Map<String, Any?>) {
        // The cancel button has no listener and only closes the dialog. The add-photo button
        // converts the payload map to a Bundle and opens the photo screen through launchMyPhotos.
        AlertDialog.Builder(context)
            .setTitle(t)
            .setMessage(msg)
            .setNegativeButton(context.getString(R.string.cta_event_cancel), null)
            .setPositiveButton(context.getString(R.string.cta_event_add_photo)) { _, _ ->
                launchMyPhotos(payloadMap.toBundle())
            }
            .show()
    }

    /**
     * Passes the photo URLs, event location, the profile's mini data, a tab count of zero and the
     * event journey to AlbumActivity.
     */
    private fun openAlbum(albumUrls: List<String>) {
        val miniData = currentProfile.toMiniData()
        val albumIntent = Intent(context, AlbumActivity::class.java).apply {
            putExtra("Image_array", albumUrls.toTypedArray())
            putExtra("event_loc", eventJourney.eventLoc())
            putExtra("cardMiniData", miniData)
            putExtra("tabSelectedCount", 0)
            BaseFragment.putEventJourney(this, eventJourney)
        }
        // Started for a result with request code 2026, so the result is delivered to the held
        // activity, not to this view.
        activityRef?.get()?.startActivityForResult(
            albumIntent,
            2026
        )

        // Called after the start call so that the scale-in and fade-out animations replace the
        // default transition for this launch.
        activityRef?.get()?.overridePendingTransition(
            R.anim.animate_scale_in_fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Requires an AppCompatActivity for its supportFragmentManager; otherwise nothing is shown.
     * The title name falls back to displayName when firstName is null.
     */
    private fun showAlbumGamification(albumUrls: List<String>) {
        val fragmentActivity =  activityRef?.get() ?: return
        if (fragmentActivity !is AppCompatActivity) {
            return
        }
        albumGamificationFragmentSelector.show(
            fragmentActivity.supportFragmentManager,
            currentProfile.basic.firstName ?: currentProfile.basic.displayName,
            albumUrls
        )
    }

    /**
     * A dialog with a single dismiss button and no callback.
     */
    private fun showMessageDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title).setMessage(message).setNegativeButton("OK", null).show()
    }

    /**
     * onPositiveClick runs only when the dialog's single button is clicked. Closing the dialog any
     * other way does not call it.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        onPositiveClick: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
            .setMessage(message)
            .setNegativeButton("OK") { _, _ ->
                onPositiveClick()
            }
            .show()
    }

    //shows the block dialog, which can also lead to reporting misuse
    private fun showBlockDialog() {
        // Captured when the dialog opens. The block branch uses this snapshot, while the report
        // branch reads currentProfile at the moment an option is chosen.
        val profile = currentProfile
        val callBack = object : BlockDialogListener {
            override fun onBlockOptionSelected(isReport: Boolean) {
                // Reporting builds a block payload and routes it through sendReport. Blocking goes
                // straight to the presenter with action block, the same payload type, false and an
                // empty string.
                if (isReport) {
                    val payload = ReportMisuseUtils.getBlockPayload(
                        ReportBlockMeta(currentProfile.basic.displayName)
                    )
                    sendReport(payload)
                } else {
                    viewModel.handleAction(
                        "block",
                        ReportMisuseUtils.getBlockPayload(ReportBlockMeta(profile.basic.displayName)),
                        false,
                        ""
                    )
                }
            }
        }

        // The dialog needs an activity, so with no activity held nothing is shown.
        activityRef?.get()?.let { activity ->
            ReportMisuseUtils.createBlockDialog(activity, null, callBack).show()
        }
    }

    //called by this view, updates UI
    private fun showPhotoMask(dataMap: Map<String, String>) {
        // The container is made visible first. Scene.enter then removes its existing children and
        // adds the new mask root.
        binding.flContainerMask.visibility = View.VISIBLE
        // Inflated without attaching, because Scene.enter adds the root to the container itself.
        val maskBinding = PhotoMaskBinding.inflate(LayoutInflater.from(context), binding.flContainerMask, false)
            .apply {
                this.setViewModel(this@ProfileCardView.viewModel)
                this.setData(dataMap)
                this.root.setOnClickListener { view -> onMaskClicked(this, view) }
            }
        Scene(binding.flContainerMask, maskBinding.root).enter()
    }

    private fun onMaskClicked(maskBinding: PhotoMaskBinding, view: View) {
        // Clicking the mask reveals the overlay inside that mask binding. The overlay is not
        // hidden again here.
        maskBinding.maskOverlay.visibility = View.VISIBLE
    }

    /**
     * Every photo CTA method follows the same pattern: show flPhotoRequest, inflate a layout
     * without attaching it, then let Scene.enter replace the container's contents. Calling one
     * after another therefore swaps the layout instead of stacking it.
     */
    private fun showPhotoComingSoon(isHimMatch: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val requestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
            .apply {
                this.setIsHimMatch(isHimMatch)
                this.setText(context.getString(R.string.photo_coming_soon))
            }
        Scene(binding.flPhotoRequest, requestBinding.root).enter()
    }

    /**
     * Only this variant shows the add-photo button and binds the presenter to the layout.
     */
    private fun showPhotoNotAdded(isHimMatch: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val requestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
            .apply {
                this.setIsHimMatch(isHimMatch)
                this.setText(context.getString(R.string.photo_not_added))
                this.btnAddPhoto.visibility = View.VISIBLE
                this.setViewModel(this@ProfileCardView.viewModel)
            }
        Scene(binding.flPhotoRequest, requestBinding.root).enter()
    }

    /**
     * The message is chosen by the isHimMatch flag.
     */
    private fun showPhotoRequestSent(isHimMatch: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val requestBinding = PhotoRequestBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
            .apply {
                this.setIsHimMatch(isHimMatch)
                this.setText(
                    if (isHimMatch)
                        context.getString(R.string.you_sent_him_photo_request)
                    else
                        context.getString(R.string.you_sent_her_photo_request)
                )
            }
        Scene(binding.flPhotoRequest, requestBinding.root).enter()
    }

    /**
     * The text is formatted with the current profile's displayName, so setProfile must have run
     * before this state arrives.
     */
    private fun showPhotoRequestReceived(isHimMatch: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val requestReceivedBinding =
            PhotoRequestReceivedBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    this.setText(
                        if (isHimMatch)
                            context.getString(R.string.you_sent_her_photo_request_his, currentProfile.basic.displayName)
                        else
                            context.getString(R.string.you_sent_her_photo_request_her, currentProfile.basic.displayName)
                    )
                }
        Scene(binding.flPhotoRequest, requestReceivedBinding.root).enter()
    }

    /**
     * Binds the presenter and the payload map so the layout's own bindings can use them. The text
     * is chosen by isHimMatch.
     */
    private fun showVisibleToPremium(isHimMatch: Boolean, payloadMap: Map<String, String>){
        binding.flPhotoRequest.visibility = View.VISIBLE
        val visisbleToPremiumBinding =
            VisibleToPremiumBinding.inflate(LayoutInflater.from(context), binding.flPhotoRequest, false)
                .apply {
                    this.setText(
                        if (isHimMatch)
                            context.getString(R.string.visible_to_premium_matches_his, currentProfile.basic.displayName)
                        else
                            context.getString(R.string.visible_to_premium_matches_her, currentProfile.basic.displayName)
                    )
                    setViewModel(this@ProfileCardView.viewModel)
                    setData(payloadMap)
                }
        Scene(binding.flPhotoRequest, visisbleToPremiumBinding.root).enter()
    }

    /**
     * Re-read from preferences on every access. A case-insensitive match with MALE's name gives
     * MALE, so Male or MALE become MALE, and any other value becomes FEMALE.
     */
    private val gender: GenderEnum
        get() {
            val gender = preferenceHelper.memberInfo.gender
            return if (gender.lowercase() == GenderEnum.MALE.toString().lowercase()) {
                GenderEnum.MALE
            } else {
                GenderEnum.FEMALE
            }
        }

    /**
     * Menu items are added by label only. The click is mapped back to a ProfileMenu by comparing
     * each option's label with the item's title.
     */
    private fun showOptionsMenu(options: List<ProfileMenu>) {
        PopupMenu(context, binding.ivOptions).apply {
            options.forEach {
                menu.add(it.label)
            }
            setOnMenuItemClickListener {
                onOptionSelected(options, it)
            }
        }.show()
    }

    private fun onOptionSelected(options: List<ProfileMenu>, item: MenuItem): Boolean {
        // indexOf returns the first label that matches, so when two options share a label the
        // first option's action is used.
        val menuAction = options[options.map { it.label }.indexOf(item.title)].action
        handleMenuAction(menuAction)
        // Returning true marks the click as handled by this listener.
        return true
    }

    /**
     * Goes through handleActionState so that profileCardActionListener can take the ReportMisuse
     * action.
     */
    private fun sendReport(data: Map<String, String>) {
        handleActionState(ReportMisuse(currentProfile.id, data))
    }

    /**
     * Anchored to and highlighting the verification badge, and not dismissed by touches inside it.
     * Dismissing it launches onboarding with the profile_verification_badge trigger.
     */
    private fun showVerificationTooltip(bottomLayoutGravity: List<String>) {
        TooltipBuilder(context)
            .customView(R.layout.tooltip_verification, bottomLayoutGravity)
            .gravity(1)
            .anchorView(binding.ivVerified)
            .textColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
            .backgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.statusbarBlackTransColor
                )
            )
            .highlightView(true, binding.ivVerified)
            .dismissOnInsideTouch(false)
            .scaleAnimation(500, 1.0f)
            .fadeAnimation(500, 0.0f, 1.0f)
            .onDismissListener {
                launchNudgeOnboarding("profile_verification_badge")
            }
            .show()

    }

    /**
     * The callback launches onboarding with the you_her_view trigger.
     */
    private fun showViewedDialog(headerText: String, bodyTexts: List<String>) {
        ProfileViewedDialog(context, headerText, bodyTexts) {
            launchNudgeOnboarding("you_her_view")
        }.show()
    }

    /**
     * Needs a held AppCompatActivity and a non-null profileType from eventJourney; otherwise it
     * does nothing. It also reads currentProfile, so setProfile must have run.
     */
    private fun launchNudgeOnboarding(triggerPoint: String) {
        val activity = activityRef?.get() ?: return
        if (activity is AppCompatActivity) {
            eventJourney.profileType()?.let { pType ->
                nudgeOnBoardingLauncher.launch(
                    activity.supportFragmentManager,
                    NudgeOnBoardingData(
                        currentProfile.id,
                        triggerPoint,
                        pType,
                        ScreenType.Listing,
                        eventJourney
                    ),
                    activity,
                    EmptyCallback
                )
            }
        }
    }

    //----view state update methods

    private fun setVariables(profile: Profile) {
        // Full rebind on each load, which includes the relationship data converted by FocUseCase.
        binding.verification = profile.verification
        binding.basic = profile.basic
        binding.chatDetails = profile.chatDetails
        binding.briefInfo = profile.briefInfo
        binding.account = profile.account
        binding.photoDetails = profile.photoDetails
        binding.justJoined = profile.relationshipActions.just_joined
        binding.relationship = FocUseCase.toRelationshipData(focUsecase, profile.relationshipActions)
        // Calls the presenter's canShowTag on each load to decide whether the expiring tag may
        // appear.
        updateExpiringTag(profile, viewModel.canShowTag())
    }

    private fun updateExpiringTag(
        profile: Profile,
        canShowCoachMarkForCards: Boolean
    ) {
        // Tagging needs a visible account whose contact status equals the lowercased name of one
        // of three statuses. For example, PROFILE_CONTACTED matches profile_contacted, while
        // PROFILE_CONTACTED in upper case does not.
        val contactStatus = profile.relationshipActions.contactStatus
        val isTaggingAllowed =
            (!profile.account.hidden && (contactStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase() ||
                contactStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase()
                || contactStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase()))
        if (canShowCoachMarkForCards && isTaggingAllowed) {

            // Read once and used both for the tag and for the coach-mark check below.
            val daysLeft = profile.getExpiringDaysLeft()
            binding.expiringTagView.setTagVisibility(View.VISIBLE)

            binding.expiringTagView.setExpiringDataFixed(
                profile.getExpiringState(),
                daysLeft
            ) {
                // The tooltip is posted 10 ms later, so it shows after the current layout pass.
                // Its got-it button only dismisses the balloon.
                postDelayed(
                    {
                        val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(
                            context,
                            BalloonUtils.Companion.TooltipConfig(0.1f, BalloonUtils.Companion.MainLayoutType.TOP)
                        )
                        balloon.showAlignTop(binding.expiringTagView)
                        setTooltipText(context, balloon, profile)
                        val textView_got_it =
                            balloon.getContentView().findViewById<View>(R.id.textView_got_it) as Button
                        textView_got_it.setOnClickListener { balloon.dismiss() }
                    },
                    10
                )
            }

            // The coach mark is posted 600 ms later and only when daysLeft is zero or more. A
            // negative value skips it while the tag stays visible.
            if (expiringInterestProfileDetailsUseCase.canShowCoachMarkForProfileDetail(profile) && daysLeft >= 0) {
                postDelayed({
                    showCoachMark(profile)
                }, 600)
            }
        } else {
            // The tag is hidden whenever either condition fails, so a recycled card does not keep
            // a stale tag.
            binding.expiringTagView.setTagVisibility(View.GONE)
        }
    }

    /**
     * Builds the same balloon configuration as the tooltip in updateExpiringTag and aligns it
     * above the expiring tag.
     */
    private fun showCoachMark(
        profile: Profile,
    ){
        val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(
            context,
            BalloonUtils.Companion.TooltipConfig(0.1f, BalloonUtils.Companion.MainLayoutType.TOP)
        )
        balloon.showAlignTop(binding.expiringTagView)
        setTooltipText(context, balloon, profile)
        val textView_got_it =
            balloon.getContentView().findViewById<View>(R.id.textView_got_it) as Button
        textView_got_it.setOnClickListener { view ->
            dismissBalloon(
                balloon,
                view
            )
        }
    }

    /**
     * Dismisses only the balloon; the view argument is not used.
     */
    private fun dismissBalloon(
        balloon: Balloon,
        view: View
    ) {
        balloon.dismiss()
    }

    /**
     * Assumes the balloon's content layout contains tooltip_txt as a TextView. Otherwise the cast
     * throws.
     */
    private fun setTooltipText(context: Context, balloon: Balloon, profile: Profile) {
        val textContent =
            balloon.getContentView().findViewById<View>(R.id.tooltip_txt) as TextView
        textContent.text = getTooltipTextContent(context, profile)
    }

    /**
     * Binds the presenter to the layout before the relationship view is built.
     */
    private fun bindViewModel() {
        binding.viewModel = viewModel
        setupRelationshipView()
    }

    /**
     * Starting is skipped when no manager has been built, which is the case when no activity was
     * held during setup.
     */
    private fun startRelationshipManager() {
        if (::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }

    /**
     * Each section is rebound only when it differs by equals. photoDetails is reassigned on every
     * change without a comparison.
     */
    private fun updateChangedFields(oldProfile: Profile, newProfile: Profile) {
        if (oldProfile.verification != newProfile.verification) {
            binding.verification = newProfile.verification
        }
        if (oldProfile.basic != newProfile.basic) {
            binding.basic = newProfile.basic
        }
        if (oldProfile.chatDetails != newProfile.chatDetails) {
            binding.chatDetails = newProfile.chatDetails
        }
        if (oldProfile.briefInfo != newProfile.briefInfo) {
            binding.briefInfo = newProfile.briefInfo
        }
        if (oldProfile.account != newProfile.account) {
            binding.account = newProfile.account
        }
        binding.photoDetails = newProfile.photoDetails
    }

    /**
     * Requires viewModel and relationshipViewModel to be set already, because bindViewModel builds
     * the relationship manager from them. A null activity keeps any previously held reference.
     */
    fun initialize(activity: Activity?, coachMarkHost: CoachMarkHost? = null, eventJourney: EventJourney) {
        binding.coachMarkHost = coachMarkHost
        activity?.let { activityRef = WeakReference(it) }
        bindViewModel()
        viewModel.eventJourney = eventJourney
        this.eventJourney = eventJourney
        // The manager is created only when an activity is held, so the event journey is forwarded
        // only when one exists.
        if(::relationshipViewManager.isInitialized){
            relationshipViewManager.initEventJourney(eventJourney)
        }

    }

    /**
     * Both flags must be true for the icon to show. INVISIBLE keeps the icon's space in the
     * layout. For example, available=true and visible=false hides the icon with no margin change.
     */
    fun setOptionsIconVisible(isVisible: Boolean) {
        binding.ivOptions.visibility = if (optionsIconAvailable && isVisible) View.VISIBLE else View.INVISIBLE
        // The 22 dp top margin is applied only when the icon is neither available nor requested.
        if (!optionsIconAvailable && !isVisible) {
            val params = binding.ivOptions.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPx(22.0f)
            binding.ivOptions.layoutParams = params
        }
    }

    /**
     * Clearing the drawable avoids showing the previous profile's photo before the next image is
     * set.
     */
    fun clearImage() {
        binding.ivProfile.setImageDrawable(null)
    }

    /**
     * observeForever is not tied to a lifecycle, so these observers stay registered until the
     * matching removals in onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.observeState().observeForever(profileObserver)
        viewModel.photoStateLiveData.observeForever(ctaObserver)
        viewModel.stateLiveData.observeForever(actionObserver)
        startRelationshipManager()
    }

    /**
     * Removes exactly the observers added on attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.observeState().removeObserver(profileObserver)
        viewModel.photoStateLiveData.removeObserver(ctaObserver)
        viewModel.stateLiveData.removeObserver(actionObserver)
        // The catch also covers an uninitialized lateinit manager, which can happen when no
        // activity was held during setup.
        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //height of the card
    fun setImageHeight(height: Int) {
        // Sets the height of this card's own layoutParams, so the card must already have layout
        // params from its parent.
        layoutParams.height = height
    }

    fun setOptionMenuMode(optionMode: ProfileOptionsUseCase.OptionMode) {
        viewModel.setOptionMode(optionMode)
    }

    /**
     * eventJourney is read to build MetaKey, so initialize must have run before this call.
     */
    fun setProfile(profile: Profile) {
        currentProfile = profile
        viewModel.onProfileLoaded(profile)
        relationshipViewModel.setProfileId(profile.id, MetaKey(eventJourney))
    }

    fun setProfileType(profileTypeConstants: ProfileTypeConstants) {
        viewModel.setProfileType(profileTypeConstants)
    }

    /**
     * Stops any existing manager and builds a new one for the given model. The model is not stored
     * in the relationshipViewModel field, which menu actions still use.
     */
    fun setViewModelForRelationship(relationshipViewModel: RelationshipViewModel) {
        activityRef?.get()?.let { activityRef ->
            if (::relationshipViewManager.isInitialized) relationshipViewManager.stop()
            relationshipViewManager = ProfileRelationshipViewManager(
                activityRef,
                relationshipViewModel,
                gender,
                whatsappCtaExperiment,
                caseATwoCtaPremium,
                viewScope(),
                ctaViewChangeChannel,
                focUsecase,
                profileCardActionListener
            )
            relationshipViewManager.setActionResponseListener {
                relationshipActionListener?.onActionStateReceived(it)
            }
        }
        // With no activity held, no new manager is built, so the lines below use the existing
        // manager, which must already be initialized.
        if (::eventJourney.isInitialized) relationshipViewManager.initEventJourney(eventJourney)
        binding.relationshipCtaView.setupWithManager(relationshipViewManager)
        // Starts the manager once the CTA view has been rewired to it.
        startRelationshipManager()
    }


}
