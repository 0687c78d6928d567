/*
 * Renders a compact profile card and keeps it in step with three LiveData streams from the
 * injected ProfileCardViewModel: profile events rebind the layout, photo request states swap the
 * content of flPhotoRequest, and parent actions show a mask, an alert or clear the mask. The
 * observers are registered in onAttachedToWindow and removed in onDetachedFromWindow. A carousel
 * relationship manager is built once by bindHost and can be replaced through
 * setViewModelForRelationship. Callers must call bindEventJourney before setProfile, because
 * setProfile and the photo gamification prompt both read the lateinit eventJourney.
 */
package com.zalvara.android.ui.profile.card

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Scene
import callback.LoadingCallback
import relationship.carousel.CarouselStateHandler
import relationship.carousel.GenderAwareCarouselAdapter
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.ProfilePhotoGamificationEvent
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.MiniProfileCardBinding
import databinding.PhotoGamificationBinding
import databinding.PhotoRequestBinding
import databinding.PhotoRequestInfoBinding
import databinding.PhotoRequestReceivedBinding
import databinding.ProfileMaskBinding
import delegates.MiniProfileCardData
import app.di.InjectorHolder
import gamificationtracking.ProfilePhotoGamificationTracker
import journey.EventJourney
import app.profilecard.ActionListener
import app.profilecard.ErrorState2
import profilecard.HideMaskState
import app.profilecard.HidePhotoState
import profilecard.NoPhotoRequestState
import app.profilecard.ParentAction
import profilecard.PhotoComingSoonState
import profilecard.PhotoNotAddedState
import profilecard.PhotoRequestSentState
import profilecard.PhotoRequestViewState
import app.profilecard.ProfileCardEvent
import app.profilecard.ProfileCardViewModel
import profilecard.ProfileChangedEvent
import profilecard.ProfileSetEvent
import profilecard.ShowMaskState
import app.profilecard.ShowPhotoVisibleOnAcceptState
import app.profilecard.ShowPhotoVisibleToPremiumState
import relationship.RelationshipViewModel
import repository.RelationshipRepo
import foc.FocUseCase
import javax.inject.Inject
import javax.inject.Named

/**
 * As a LoadingCallback, the card shows its loader in showLoading and hides it again in both
 * onSuccess and onError.
 */
class MiniProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LoadingCallback {

    @Inject
    lateinit var profilePhotoGamificationTracker: ProfilePhotoGamificationTracker
    /**
     * The Named qualifier separates this bucket from viewContactOnCarouselExperiment, which has
     * the same ExperimentBucket type; both buckets are handed to every carousel handler this view
     * builds.
     */
    @Inject
    @field:Named(BaseRelationshipViewManager.WHATSAPP_CTA_EXPERIMENT)
    lateinit var whatsappExperiment: ExperimentBucket
    @Inject
    lateinit var viewContactOnCarouselExperiment: ExperimentBucket
    /**
     * Its showExpiringTextInCTAForMoreMatches result picks which carousel handler class
     * moreMatchesRelationshipViewManager creates.
     */
    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    @Inject
    lateinit var viewModel: ProfileCardViewModel
    lateinit var binding: MiniProfileCardBinding
    /**
     * Holds the last photo request state that was applied, so an equal state arriving again does
     * not inflate flPhotoRequest a second time.
     */
    var currentPhotoRequestViewState: PhotoRequestViewState? = null
    /**
     * Set by setProfile and read only by showPhotoRequestReceived for displayName; while it is
     * null, that view is shown without a message.
     */
    private var currentProfile: MiniProfileCardData? = null
    /**
     * Read behind isInitialized checks in some places; onDetachedFromWindow instead catches the
     * exception thrown when it was never set.
     */
    lateinit var relationshipViewManager: BaseRelationshipViewManager
    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    lateinit var repo: RelationshipRepo
    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    lateinit var focUsecase: FocUseCase


    /**
     * Gets the first chance at each ParentAction, and a true return skips the default handling;
     * carousel handlers receive the value it holds at the moment they are built.
     */
    var profileCardActionListener: ActionListener<ParentAction>? = null
    /**
     * Read each time the relationship manager reports a response, so it can be assigned after the
     * manager exists.
     */
    var relationshipActionListener: ActionListener<Resource<ActionResponse>>? = null

    lateinit var eventJourney: EventJourney

    init {
        initBinding()
        injectDependencies()
    }

    private fun initBinding() {
        val inflater = LayoutInflater.from(context)
        binding = MiniProfileCardBinding.inflate(inflater, this, true)
    }

    /**
     * bindHost creates the relationship manager if it is missing, so the check below then passes
     * and the manager receives the same journey as the view model and this view.
     */
    fun bindEventJourney(
        journey: LoadingCallback? = null,
        eventJourney: EventJourney
    ) {
        bindHost()
        viewModel.eventJourney = eventJourney

        this.eventJourney = eventJourney

        if (::relationshipViewManager.isInitialized)
            relationshipViewManager.initEventJourney(eventJourney)

    }

    /**
     * Throws if bindEventJourney has not run yet, because MetaKey is built from the lateinit
     * eventJourney.
     */
    fun setProfile(data: MiniProfileCardData) {
        currentProfile = data
        viewModel.bindProfile(data)
        relationshipViewModel.setProfileId(data.id, MetaKey(eventJourney))
    }

    /**
     * Stops any current manager, then builds a new one, passes it the journey if one is set,
     * attaches it to relationshipView, starts it and reconnects the response listener.
     */
    fun setViewModelForRelationship(viewModelParam: RelationshipViewModel) {
        if (::relationshipViewManager.isInitialized)
            relationshipViewManager.stop()
        // The getter creates a new handler on every access, so this replaces the old instance
        // instead of reusing it.
        relationshipViewManager = moreMatchesRelationshipViewManager
        if (::eventJourney.isInitialized) {
            relationshipViewManager.initEventJourney(eventJourney)
        }
        binding.relationshipView.setupWithManager(relationshipViewManager)
        startRelationshipView()
        relationshipViewManager.setActionResponseListener { resource ->
            relationshipActionListener?.onActionStateReceived(resource)
        }
    }

    //No-op. For MiniProfileCard view
    fun setInitialized(initialized: Boolean) {

    }

    /**
     * Observers are kept as fields so that onDetachedFromWindow can remove the exact instances it
     * registered.
     */
    private val profileDataObserver = Observer<ProfileCardEvent> {
        handleProfileData(it)
    }

    val photoRequestViewStateObserver = Observer<PhotoRequestViewState> {
        handlePhotoRequestState(it)
    }

    val profileCardActionStateObserver = Observer<ParentAction?> {
        handleCardActionState(it)
    }

    /**
     * Null events and event types other than the two below are ignored; the casts throw if the
     * event carries a profile that is not MiniProfileCardData.
     */
    private fun handleProfileData(it: ProfileCardEvent?) {
        it?.let {
            when (it) {
                is ProfileSetEvent -> setVariables(it.profile as MiniProfileCardData)
                is ProfileChangedEvent -> updateProfilePair(
                    it.oldProfile as MiniProfileCardData,
                    it.newProfile as MiniProfileCardData
                )
            }
        }
    }

    /**
     * Example: PhotoRequestSentState followed by an equal one leaves the second ignored, while a
     * later NoPhotoRequestState clears the container; HidePhotoState also logs a gamification view
     * each time it is applied.
     */
    private fun handlePhotoRequestState(it: PhotoRequestViewState?) {
        it?.run {
            if (this == currentPhotoRequestViewState) return
            if (this is HidePhotoState) {
                showPhotoGamificationPrompt()
            } else if (this is PhotoNotAddedState)
                showPhotoNotAdded(isMale)
            else if (this is ShowPhotoVisibleOnAcceptState)
                showPhotoRequestReceived(isMale)
            else if (this is ShowPhotoVisibleToPremiumState)
                showPhotoRequestInfo(isMale, data)
            else if (this is PhotoComingSoonState)
                showPhotoComingSoon(isMale)
            else if (this is PhotoRequestSentState)
                showPhotoRequestSent(isMale)
            else if (this == NoPhotoRequestState)
                clearPhotoRequestView()

            // The state is recorded even when no branch matched it.
            currentPhotoRequestViewState = this
        }
    }

    /**
     * Each non-null action is handled and then viewModel.clearState is called.
     */
    private fun handleCardActionState(it: ParentAction?) {
        it?.run {
            handleCardAction(this)
            viewModel.clearState()
        }
    }

    /**
     * The guard lets onAttachedToWindow run before any manager has been created.
     */
    private fun startRelationshipView() {
        if(::relationshipViewManager.isInitialized) {
            relationshipViewManager.start()
        }
    }

    /**
     * Gives the layout a reference to this view as host, then makes sure a relationship manager
     * exists.
     */
    private fun bindHost() {
        binding.setHost(this)
        setupRelationshipManager()
    }

    /**
     * Only the new profile is bound; the old one is not read, so the result matches setVariables.
     */
    private fun updateProfilePair(anotherProfile: MiniProfileCardData, thisProfile: MiniProfileCardData) {
        binding.setProfile(thisProfile)
        binding.setDisplayInfo(thisProfile.displayInfo)
    }

    private fun setVariables(param: MiniProfileCardData) {
        binding.setProfile(param)
        binding.setDisplayInfo(param.displayInfo)
    }

    /**
     * Example: a listener that returns true for an ErrorState2 means no alert is shown; a false or
     * null result falls through to the default branches.
     */
    private fun handleCardAction(action: ParentAction) {
        if (profileCardActionListener?.onActionStateReceived(action) == true)
            return

        if(action is ShowMaskState)
            showMaskCard(action.data)
        else if(action is ErrorState2)
            showAlert(action.title, action.msg)
        else if (action is HideMaskState)
            clearMaskView()

    }

    /**
     * Reverses showMaskCard by dropping the inflated mask and collapsing its container.
     */
    private fun clearMaskView() {
        binding.flContainerMask.removeAllViews()
        binding.flContainerMask.visibility = View.GONE
    }

    override fun showLoading() {
        binding.loader.visibility = View.VISIBLE
    }

    fun clearProfileImage() {
        binding.ivProfile.setImageDrawable(null)
    }

    /**
     * observeForever is used because a View has no LifecycleOwner of its own; each attach
     * registers again after the previous detach removed the observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.getEventData().observeForever(profileDataObserver)
        viewModel.photoStateLiveData2.observeForever(photoRequestViewStateObserver)
        viewModel.liveData.observeForever(profileCardActionStateObserver)

        startRelationshipView()
    }

    /**
     * The mask is inflated without attaching, and Scene.enter replaces whatever flContainerMask
     * held with the new root.
     */
    private fun showMaskCard(info: Map<String, String>) {
        binding.flContainerMask.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val maskBinding = ProfileMaskBinding.inflate(inflater, binding.flContainerMask, false)

        maskBinding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        maskBinding.setViewModel(viewModel)
        maskBinding.setInfo(info)
        // Tapping the mask makes its overlay visible.
        maskBinding.root.setOnClickListener {
            revealMask(maskBinding, it)
        }

        Scene(binding.flContainerMask, maskBinding.root).enter()
    }

    /**
     * The flag passed as bride goes to setIsMale; Scene.enter replaces any earlier photo request
     * view.
     */
    private fun showPhotoComingSoon(bride: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(context)
        val comingSoonBinding = PhotoRequestBinding.inflate(inflater, binding.flPhotoRequest, false)

        comingSoonBinding.setIsMale(bride)
        comingSoonBinding.setMessage(context.getString(R.string.photo_coming_soon))

        Scene(binding.flPhotoRequest, comingSoonBinding.root).enter()
    }

    private fun showPhotoNotAdded(bride: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(context)
        val notAddedBinding = PhotoRequestBinding.inflate(inflater, binding.flPhotoRequest, false)
        notAddedBinding.setIsMale(bride)
        notAddedBinding.setMessage(context.getString(R.string.photo_not_added))
        notAddedBinding.setViewModel(viewModel)

        Scene(binding.flPhotoRequest, notAddedBinding.root).enter()
    }

    /**
     * This layout has no isMale binding here; the flag only chooses between the _his and _her
     * strings, and the message is set only when currentProfile exists.
     */
    private fun showPhotoRequestReceived(bride: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val receivedBinding = PhotoRequestReceivedBinding.inflate(inflater, binding.flPhotoRequest, false)

        currentProfile?.run {
            val text = if (bride) {
                context.getString(R.string.you_sent_her_photo_request_his, displayName)
            } else
                context.getString(R.string.you_sent_her_photo_request_her, displayName)

            receivedBinding.setMessage(text)
        }


        Scene(binding.flPhotoRequest, receivedBinding.root).enter()
    }

    private fun showPhotoRequestSent(bride: Boolean) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val sentBinding = PhotoRequestBinding.inflate(inflater, binding.flPhotoRequest, false)
        sentBinding.setIsMale(bride)
        // true selects the "him" string and false the "her" string.
        val requestSentText = if (bride)
            context.getString(R.string.you_sent_him_photo_request)
        else
            context.getString(R.string.you_sent_her_photo_request)

        sentBinding.setMessage(requestSentText)

        Scene(binding.flPhotoRequest, sentBinding.root).enter()
    }

    /**
     * Only the info map from the state is bound.
     */
    private fun showPhotoRequestInfo(bride: Boolean, info: Map<String, String>) {
        binding.flPhotoRequest.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val reqInfoBinding = PhotoRequestInfoBinding.inflate(inflater, binding.flPhotoRequest, false)
        reqInfoBinding.setData(info)
        Scene(binding.flPhotoRequest, reqInfoBinding.root).enter()
    }

    /**
     * Needs eventJourney to be set, because its source is sent with the tracked viewed event.
     */
    private fun showPhotoGamificationPrompt() {
        profilePhotoGamificationTracker.track(
            ProfilePhotoGamificationEvent.profile_photo_gamification_viewed,
            eventJourney.source
        )
        binding.flPhotoRequest.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        val promptBinding = PhotoGamificationBinding.inflate(inflater, binding.flPhotoRequest, false)

        Scene(binding.flPhotoRequest, promptBinding.root).enter()
    }

    /**
     * Empties flPhotoRequest and hides it, which NoPhotoRequestState triggers.
     */
    private fun clearPhotoRequestView() {
        binding.flPhotoRequest.removeAllViews()
        binding.flPhotoRequest.visibility = View.GONE
    }

    private fun revealMask(mask: ProfileMaskBinding, view: View) {
        mask.maskOverlay.visibility = View.VISIBLE
    }

    /**
     * The same observer instances are removed; stop is wrapped because the lateinit manager may
     * never have been set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel.getEventData().removeObserver(profileDataObserver)

        viewModel.photoStateLiveData2.removeObserver(photoRequestViewStateObserver)

        viewModel.liveData.removeObserver(profileCardActionStateObserver)

        try {
            relationshipViewManager.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        binding.loader.visibility = View.GONE
    }

    override fun onSuccess() {
        binding.loader.visibility = View.GONE
    }

    /**
     * The "OK" button has a null listener, so pressing it only closes the dialog.
     */
    private fun showAlert(title: String?, message: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Builds the manager only once; unlike setViewModelForRelationship it does not start it, which
     * onAttachedToWindow does.
     */
    private fun setupRelationshipManager() {
        if (!::relationshipViewManager.isInitialized) {
            relationshipViewManager = moreMatchesRelationshipViewManager
            binding.relationshipView.setupWithManager(relationshipViewManager)
            relationshipViewManager.setActionResponseListener { resource ->
                relationshipActionListener?.onActionStateReceived(resource)
            }
        }
    }

    /**
     * Both handler types take the same arguments, including the current profileCardActionListener.
     */
    private val moreMatchesRelationshipViewManager
        get(): CarouselStateHandler {
            return if (expiringInterestCase.showExpiringTextInCTAForMoreMatches()){
                GenderAwareCarouselAdapter(
                    context, relationshipViewModel, gender, whatsappExperiment, viewContactOnCarouselExperiment,
                    profileCardActionListener
                )
            }else{
                CarouselStateHandler(
                    context,
                    relationshipViewModel,
                    gender,
                    whatsappExperiment,
                    viewContactOnCarouselExperiment,
                    profileCardActionListener
                )
            }
        }


    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * The comparison ignores case, so "Male" maps to MALE while "female" or any other value maps
     * to FEMALE.
     */
    private val gender
        get(): GenderEnum =
            if (preferenceHelper.memberInfo.gender.lowercase() == GenderEnum.MALE.toString().lowercase()) GenderEnum.MALE else GenderEnum.FEMALE


}
