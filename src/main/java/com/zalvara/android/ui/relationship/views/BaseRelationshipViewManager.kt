/*
 * Drives the call-to-action area of a relationship screen. It observes the view model's
 * CtaViewState stream, and a subclass turns each state into a layout through a SceneFinder and go
 * or goCached. That layout is swapped into the attached container, animated only when the content
 * stays the same. It also registers as the view model's event listener and turns each
 * RelationshipEvents case into a dialog, a screen launch or a parent callback, often after waiting
 * for the first non-null profile from LiveData. Callers must call onAttachView before start,
 * initEventJourney before any event or response that reads the journey, and stop to release the
 * forever-observer.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.assameseshaadi.android.R
import com.google.android.material.snackbar.Snackbar
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment.Origin
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment.PhoneVerifyGamificationFragment
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.CallConsultant
import com.zalvara.android.model.relationship.CancelNotAllowed
import com.zalvara.android.model.relationship.Error
import com.zalvara.android.model.relationship.FilteredOutRemind
import com.zalvara.android.model.relationship.IRelationshipEventListener
import com.zalvara.android.model.relationship.MalePaConnect
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.PremiumAccept
import com.zalvara.android.model.relationship.PremiumConnect
import com.zalvara.android.model.relationship.PremiumIntent
import com.zalvara.android.model.relationship.PremiumReConnect
import com.zalvara.android.model.relationship.PremiumRemind
import com.zalvara.android.model.relationship.PrimiumAcceptWithCelebration
import com.zalvara.android.model.relationship.ProposePremium
import com.zalvara.android.model.relationship.ProposePremium2
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.Unblock
import com.zalvara.android.model.relationship.Unhide
import com.zalvara.android.model.relationship.Upgrade
import com.zalvara.android.model.relationship.VerifyPhone
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import com.zalvara.android.tracking.MalePaPhoneVerifyPhoneCtaEvent
import com.zalvara.android.ui.custom.premium_feature.OnDialogCloseListener
import com.zalvara.android.ui.custom.premium_feature.PremiumFeatureDialog
import com.zalvara.android.ui.hide_delete_my_profile.HideDeleteProfileActivity
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.matches.revamp.data.ShowPremiumItsAMatch
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch2
import com.zalvara.android.ui.monetization_of_accept.premium.ItsAMatchPremiumActivity
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment
import com.zalvara.android.utils.DialogUtils
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.android.utils.tracking.snow_plow.WhatsappCtaExperimentTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.di.InjectorHolder
import journey.EventJourney
import kh0.ExperimentTracker
import freetofree.FreeToFreeLayerCheck
import itsamatch.ItsAMatchNavigator
import experiment.ExperimentClient
import experiment.ExperimentVariant
import malepa.MalePaFeature
import app.tracking.malepa.MalePaTracker
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import app.profilecard.ShowPremiumPitch
import payments.PaymentsFlowLauncher
import gamification.ContactStatusInput
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationPermission
import premiumconnect.PremiumConnectDispatcher
import premiumconnect.PremiumConnectViewManager
import profiledb.ProfileDao
import recentlyjoined.ProfileRedirectDialog
import recentlyjoined.ProfileRedirectFactory
import viewstate.CtaViewState
import relationship.RelationshipViewModel
import viewcontact.ViewContactDialogFactory
import viewcontact.ViewContactViewModel
import vipconsultant.VipConsultantDialog
import kotlin.reflect.KClass
import javax.inject.Inject
import javax.inject.Named

abstract class BaseRelationshipViewManager constructor(
    val mContext: Context,
    val relationshipViewModel: RelationshipViewModel,
    val currentUserGender: GenderEnum,
    val parentActionListener: ActionListener<ParentAction>? = null
) : ViewAttachListener, IRelationshipEventListener {
    /**
     * Open so subclasses can log under their own tag; nothing in this class reads it.
     */
    open val TAG = "RVM"

    /**
     * Finder of the most recently rendered scene; go and goCached set it before the layout is
     * built.
     */
    var lastSceneFinder: SceneFinder<out CtaViewState>? = null
    /**
     * Last state actually rendered by go or goCached. shouldAnimate compares each new state
     * against it, so it must still hold the previous state while the scene changes.
     */
    var lastViewState: CtaViewState? = null

    /**
     * Every state delivered by the LiveData, whether or not it was rendered; replay hands it back
     * to setState.
     */
    var lastReceivedCTAViewState: CtaViewState? = null

    /**
     * Set only through initEventJourney. Reading it earlier, for example from an event handler or
     * from ActionResponseCallback, throws UninitializedPropertyAccessException.
     */
    internal lateinit var eventJourney: EventJourney
    @Inject lateinit var paymentsFlowLauncher: PaymentsFlowLauncher
    @Inject lateinit var profileDao: ProfileDao
    @Inject lateinit var malePaTracker: MalePaTracker
    @Inject lateinit var snowPlowBatchTracker: SnowPlowBatchTracker
    /**
     * In bucket B, a write-message event for a profile with hidden messaging shows a premium pitch
     * instead of opening chat.
     */
    @Inject @field:Named(WRITE_MESSAGE_EXPERIMENT) lateinit var experimentBucketForWriteMessage: ExperimentBucket
    @Inject lateinit var premiumConnectViewManager: PremiumConnectViewManager

    @Inject lateinit var allowMalePa: ExperimentClient
    @Inject lateinit var tracker: ExperimentTracker
    @Inject lateinit var whatsappCtaExperimentTracking: WhatsappCtaExperimentTracking
    @Inject lateinit var premiumPitchType: PremiumPitchType
    @Inject lateinit var viewContactViewModel: ViewContactViewModel
    @Inject lateinit var allowProfilePhotoGamification: ProfilePhotoGamificationPermission
    /**
     * ActionResponseCallback passes this check to the free-to-free layer handler after each action
     * response.
     */
    @Inject lateinit var shouldLauncherFree2FreeLayer : FreeToFreeLayerCheck

    @Inject lateinit var expiringInterestCase: ExpiringInterestCase
    /**
     * Shared by the premium pitch and recently-joined flows. Each flow assigns a new observer
     * here, and that observer removes the field's observer from currentProfile after the first
     * non-null profile.
     */
    private lateinit var premiumDialogDataObserver: Observer<Profile>
    private lateinit var observerForProfileName: Observer<String>

    /**
     * In bucket B, view-contact events open the factory-built dialog; any other bucket shows the
     * yes/no confirmation first.
     */
    @Inject @field:Named(WHATSAPP_CTA_EXPERIMENT) lateinit var whatsappCtaExperimemnt: ExperimentBucket
    /**
     * Container whose content each scene replaces. Only onAttachView sets it; start throws if it
     * is still unset, and showSnackBar anchors on it.
     */
    private lateinit var _swappableView: ViewGroup

    private lateinit var mScene: Scene

    /**
     * Finders keyed by the concrete state class; only goCached fills it, and go leaves it
     * untouched.
     */
    val cachedScenes = mutableMapOf<KClass<out CtaViewState>, SceneFinder<out CtaViewState>>()

    /**
     * Injection runs first, so the lateinit dependencies exist before the view model can deliver
     * events to onEvent.
     */
    init {
        InjectorHolder.injector.injectBaseRelationshipViewManager(this)
        relationshipViewModel.registerEventListener(this)
    }

    /**
     * Animated changes run the transition from getTransitionForScene; otherwise enter replaces the
     * container's content at once.
     */
    private fun changeScene(animate: Boolean) {
        if (animate)
            TransitionManager.go(mScene, getTransitionForScene())
        else
            mScene.enter()
    }

    /*Override this to provide your own transition*/
    open fun getTransitionForScene(): TransitionSet {
        // ChangeBounds moves and resizes views while Fade fades them in and out, both running
        // together. view_background is excluded from the fade, so it only changes bounds.
        val sceneTransition = TransitionSet()
            .addTransition(ChangeBounds())
            .addTransition(Fade().also {
                it.excludeTarget(R.id.view_background, true)
            })
            .setOrdering(TransitionSet.ORDERING_TOGETHER)

        return sceneTransition
    }

    private fun createScene(binding: ViewDataBinding) : Scene{
        // The binding's root becomes the whole content of the swappable container when the scene
        // enters.
        return Scene(_swappableView, binding.root)
    }

    /**
     * The order matters: record the finder, build and swap the layout, and only then update
     * lastViewState. shouldAnimate must compare against the previous state; updating lastViewState
     * first would make the two states equal and suppress animation.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : CtaViewState> T.go(sceneFinder: SceneFinder<T>) {
        this@BaseRelationshipViewManager.lastSceneFinder = sceneFinder
        mScene = createScene(sceneFinder.find(mContext, this, _swappableView))
        changeScene(shouldAnimate(this))
        this@BaseRelationshipViewManager.lastViewState = this
    }

    /**
     * Like go, but it first asks the finder for a cached binding and falls back to find when
     * findCached returns null, which the default always does. The finder is then remembered in
     * cachedScenes under the state's runtime class.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : CtaViewState> T.goCached(sceneFinder: SceneFinder<*>) {
        this@BaseRelationshipViewManager.lastSceneFinder = sceneFinder
        val binding = (sceneFinder as SceneFinder<T>).findCached(mContext, this, _swappableView)
                ?: sceneFinder.find(mContext, this, _swappableView)
        mScene = createScene(binding)
        changeScene(shouldAnimate(this))
        cachedScenes[this::class] = sceneFinder
        this@BaseRelationshipViewManager.lastViewState = this
    }

    protected fun isMale() = currentUserGender == GenderEnum.MALE

    /**
     * Must follow onAttachView. Subscribes the stateObserver property with observeForever, which
     * has no lifecycle, so only stop detaches it.
     */
    open fun start() {
        if (!::_swappableView.isInitialized) {
            throw Exception ("Swappable View Not Specified")
        }

        subscription().observeForever(stateObserver)
    }

    open fun stop() {
        stopAnimation()

        // Removes the same stateObserver instance that start added; because it is a property
        // rather than rebuilt per call, the removal matches.
        subscription().removeObserver(stateObserver)
    }

    /**
     * Records every emitted state before handing it to the subclass, so replay can pass it to
     * setState later.
     */
    val stateObserver = Observer<CtaViewState> { state ->
        lastReceivedCTAViewState = state
        onStateChanged(state)
    }

    /**
     * Called on each LiveData emission with the state as received; the parameter is nullable.
     */
    abstract fun onStateChanged(state: CtaViewState?)

    /**
     * No-op by default; replay calls it with the last received state.
     */
    open fun setState(state: CtaViewState) {
    }

    /**
     * stop calls this before unsubscribing; it does nothing by default.
     */
    open fun stopAnimation() {

    }

    private fun subscription(): LiveData<CtaViewState> {
        return relationshipViewModel.viewStates
    }

    override fun onAttachView(rootView: ViewGroup) {
        _swappableView = rootView
    }

    /**
     * Also hands the journey to the view model. Must run before any event or response that reads
     * eventJourney.
     */
    fun initEventJourney(eventJourney: EventJourney) {
        this.eventJourney = eventJourney
        relationshipViewModel.setEventJourney(this.eventJourney)
    }

    fun setActionDispatchListener(actionDispatch: (ACTIONS) -> Unit) {
        relationshipViewModel.actionDispatch = actionDispatch
    }

    /**
     * Wraps the caller's callback so that, unless skipFreeToFree is true, each response also goes
     * to the free-to-free handling; skipFreeToFree defaults to false.
     */
    fun setActionResponseListener(skipFreeToFree: Boolean = false,actionResponse: (Resource<ActionResponse>) -> Unit) {
        relationshipViewModel.setOnActionResponse(ActionResponseCallback(actionResponse,skipFreeToFree,this))
    }

    fun skipConfirmation(skip: Boolean) {
        relationshipViewModel.skipConfirmation = skip
    }

    /**
     * True once go or goCached has rendered a state; states that were received but not rendered
     * don't count.
     */
    fun isLastStateInitialized() : Boolean {
        return lastViewState !=null
    }

    /**
     * Does nothing if no state has arrived yet.
     */
    fun replay(){
        lastReceivedCTAViewState?.let { setState(it) }
    }

    /**
     * Called by the view model for each relationship event, because init registered this instance;
     * a case with no branch here does nothing. Most branches assume mContext is an
     * AppCompatActivity, and the cast throws ClassCastException for any other context.
     */
    override fun onEvent(event: RelationshipEvents) {
        when(event) {
            CancelNotAllowed -> {
                // Info dialog with an empty title; OK only dismisses it.
                val alertDialog = DialogUtils.createSimpleInfoDialog(
                    mContext,
                    "",
                    "You cannot cancel your request currently.",
                    "OK",
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
                )
                alertDialog.show()

            }
            is ViewContactDetail -> {
                if(whatsappCtaExperimemnt == ExperimentBucket.B) {
                    startViewContactWizard2(event)
                } else {
                    startViewContactWizard(event)
                }
            }

            is WriteMessage -> getProfileToRedirectToChat(event.profileId)

            is ProposePremium -> showPremiumPitch(premiumPitchType, event.premiumIntent.toString())

            is Upgrade -> redirectToUpgradeScreen(event.profileId)

            is MalePaConnect -> showPhoneVerifyGamification(event.initialConnect)

            is VerifyPhone -> {
                // Tracks the default phone-verify CTA with the journey source before opening the
                // verification screen.
                malePaTracker.trackPhoneVerifyCta(
                    MalePaPhoneVerifyPhoneCtaEvent.male_pa_phone_verify_cta_default,
                    eventJourney.source)
                openPhoneActivity(mContext)
            }

            // Unblock goes straight to the view model as an action string, with no dialog.
            Unblock -> relationshipViewModel.sendAction("unblock")

            is Unhide -> redirectToHideDeleteActivity(event.hidden_status)

            is CallConsultant -> showCallConsultantDialog(event.profileId)

            is PremiumConnect, is PremiumReConnect -> PremiumConnectDispatcher.dispatch(this, event, premiumConnectViewManager)

            is PremiumAccept -> (mContext as AppCompatActivity).supportFragmentManager
                    ?.beginTransaction()?.apply {
                        // The premium message dialog's confirm listener forwards the typed message
                        // to the event's own callback.
                        add(getPremiumMessageDialogForAccept(event), "Premium Connect")
                    }?.commit()

            is PremiumRemind -> (mContext as AppCompatActivity).supportFragmentManager
                    ?.beginTransaction()?.apply {
                        add(getPremiumMessageDialogForRemind(event), "Premium Connect")
                    }?.commit()

            is Error -> try {
                    // Any exception while building or showing the dialog is swallowed, so an error
                    // event can end with nothing on screen.
                    AlertDialog.Builder(mContext)
                            .setTitle(event.header)
                            .setMessage(event.message)
                            .setPositiveButton("OK", null)
                            .show()
                } catch (ignored: Exception) {
                }


            //ItsAMatch
            is PrimiumAcceptWithCelebration -> redirectToItsAMatchPremium(event)

            is ProposePremium2 -> showPremiumPropositionForRecentlyJoinedProfile(event)

            //FilteredOut Remind
            is FilteredOutRemind -> showFilteredOutRemindWizard(event)
        }
    }

    /**
     * Each of these four builders sets the event's message and a ConfirmListener that forwards the
     * user's Message to the matching method on the event's callback. The two connect variants are
     * internal, so other code in the module can build them.
     */
    private fun getPremiumMessageDialogForAccept(event: PremiumAccept) = PremiumMessageDialog().apply {
        setMessage(event.message)
        setConfirmListener(PremiumAcceptConfirmListener(event))
    }

    private fun getPremiumMessageDialogForRemind(event: PremiumRemind) = PremiumMessageDialog().apply {
        setMessage(event.message)
        setConfirmListener(PremiumRemindConfirmListener(event))
    }

    internal fun getPremiumMessageDialogForConnect(relationshipEvent: PremiumConnect) = PremiumMessageDialog().apply {
        setMessage(relationshipEvent.message)
        setConfirmListener(PremiumConnectConfirmListener(relationshipEvent))
    }

    internal fun getPremiumMessageDialogForReConnect(relationshipEvent: PremiumReConnect) = PremiumMessageDialog().apply {
        setMessage(relationshipEvent.message)
        setConfirmListener(PremiumReConnectConfirmListener(relationshipEvent))
    }

    /**
     * The observer is bound to the activity's lifecycle and removes itself after the first
     * non-null profile, so the dialog shows once.
     */
    private fun showFilteredOutRemindWizard(event: FilteredOutRemind) {
        val data = profileDao.getProfileLiveData(event.profileId)
        val observer = FilteredOutRemindObserver(event, this, data)
        data.observe(mContext as AppCompatActivity, observer)
    }

    private fun showPremiumPropositionForRecentlyJoinedProfile(event: ProposePremium2) {
        // Waits for the first non-null current profile, shows the redirect dialog with its small
        // picture and gender, then detaches; null emissions leave it waiting.
        premiumDialogDataObserver = Observer { profile ->
            profile?.let {
                ProfileRedirectDialog.show(
                    mContext,
                    profile.photoDetails.displayPicture?.smallImage,
                    GenderEnum.getEnum(profile.basic.gender),
                    ProfileRedirectFactory.create(
                        mContext,
                        event.profileId,
                        tracker,
                        snowPlowBatchTracker,
                        eventJourney,
                        paymentsFlowLauncher
                    )
                )
                relationshipViewModel.currentProfile.removeObserver(premiumDialogDataObserver)
            }
        }
        // observeForever has no lifecycle, so the observer stays attached until a non-null profile
        // arrives.
        relationshipViewModel.currentProfile.observeForever(premiumDialogDataObserver)
    }

    private fun redirectToItsAMatchPremium(event: PrimiumAcceptWithCelebration) {
        // The event is parked on ItsAMatchPremiumActivity before navigating, so it is already set
        // when that screen opens.
        ItsAMatchPremiumActivity.pendingCelebration = event
        val input = event.input
        val metaData = event.metaData
        ItsAMatchNavigator.navigate(mContext as AppCompatActivity, ShowPremiumItsAMatch(input, metaData))
    }

    private fun showCallConsultantDialog(profileId: String) {
        // One-shot observer bound to the activity's lifecycle. The first non-null profile is
        // converted to mini data for the consultant dialog, then the observer removes itself from
        // this same LiveData instance.
        val data = profileDao.getProfileLiveData(profileId)
        val observer = object : Observer<Profile> {
            override fun onChanged(profile: Profile?) {
                profile?.let {
                    val vipConsultantDialog = getVipConsultantDialog(it.toMiniData())
                    vipConsultantDialog.show()
                    data.removeObserver(this)
                }
            }
        }
        data.observe(mContext as AppCompatActivity, observer)
    }

    private fun redirectToUpgradeScreen(profileId: String) {
        // Launches payments with the journey source, a referral model derived from the journey,
        // and the profile id.
        paymentsFlowLauncher.launch(
                mContext,
                eventJourney.source,
                PaymentUtils.getPaymentReferralModel(eventJourney),
                profileId
        )
    }

    /**
     * Open for subclasses; the base version builds the model from eventJourney alone.
     */
    open fun getPaymentReferralModel(): PaymentReferralModel {
        return PaymentUtils.getPaymentReferralModel(eventJourney)
    }

    fun getVipConsultantDialog(miniProfileData: MiniProfileData): VipConsultantDialog {
        return VipConsultantDialog(mContext, miniProfileData)
    }

    private fun redirectToHideDeleteActivity(days: String) {
        // The passed string is stored under DAYS, and HIDDEN is always true. NEW_TASK lets the
        // launch work from a context that is not an activity.
        val goto = Intent(mContext, HideDeleteProfileActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("HIDDEN", true)
        bundle.putString("DAYS", days)
        goto.putExtras(bundle)
        goto.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(goto)
    }

    private fun showPhoneVerifyGamification(initialConnect: Boolean) {
        // Acts only when the MALE_PA variant is ENABLED; otherwise the event does nothing.
        // initialConnect true selects the initial-connect-at-profile origin, and false selects the
        // default one.
        if (allowMalePa.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED) {
            val origin = if (initialConnect) {
                Origin.INITIAL_CONNECT_AT_PROFILE
            } else {
                Origin.DEFAULT_CONNECT
            }

            val fm = (mContext as AppCompatActivity)
                    .supportFragmentManager

            PhoneVerifyGamificationFragment.show(
                    fragmentManager = fm,
                    origin = origin,
                    relationshipTrackingContext = eventJourney.source,
            )
        }
    }

    private fun getProfileToRedirectToChat(profileId: String) {
        val data = profileDao.getProfileLiveData(profileId)
        val observer = object : Observer<Profile> {
            override fun onChanged(profile: Profile?) {
                profile?.let {
                    // Only bucket B combined with a profile whose mini data hides messaging gets
                    // the write-message premium pitch. Every other combination opens chat; for
                    // example, bucket A with hidden messaging still opens chat.
                    if (it.toMiniData().isHideMessage()
                        && ExperimentBucket.B == experimentBucketForWriteMessage
                    ) {
                        showPremiumPitch(premiumPitchType, PremiumIntent.app_premiumcta_writemessage.toString())
                    } else {
                        openPrivateChatScreen(it.toMiniData())
                    }
                    data.removeObserver(this)
                }
            }
        }
        data.observe(mContext as AppCompatActivity, observer)
    }

    private fun showPremiumPitch(type: PremiumPitchType, premiumIntent: String) {
        // The parent gets first refusal, and only an explicit true counts as handled. A null
        // listener or a false result falls through to the local pitch.
        val actionReceivedByParent = parentActionListener?.onActionStateReceived(ShowPremiumPitch(type, premiumIntent))
        if (actionReceivedByParent != true) {
            try {
                getProfileAndStartPremiumPitch(mContext as AppCompatActivity, type, premiumIntent)
            } catch (e: Exception) {
                // Failures, including a context that is not an AppCompatActivity, are only
                // printed.
                e.printStackTrace()
            }
        }
    }

    private fun getProfileAndStartPremiumPitch(activity: AppCompatActivity, type: PremiumPitchType, premiumIntent: String) {
        // Built once, before any profile arrives, from the intent's referral values and the
        // viewplan label.
        val paymentReferralModel = PaymentUtils.getPaymentReferralModel(
                eventJourney,
                PaymentUtils.getPaymentReferralValues(premiumIntent),
                "viewplan"
        )

        // Captures premiumIntent and the journey source, so each branch only supplies the profile
        // id.
        val whatsappCtaTrack = { id: String ->
            whatsappCtaExperimentTracking.track(premiumIntent, eventJourney.source, id)
        }


        // NEW_1 and NEW_2 differ only in the dialog class and the fragment tag. OLD delegates to
        // getProfileAndStartPremiumProposition, which only assigns the observer, so the
        // subscription after this block is what starts all three.
        when (type) {
            PremiumPitchType.PREMIUM_PITCH_NEW_1 -> {
                premiumDialogDataObserver = Observer { profile ->
                    profile?.let {
                        whatsappCtaTrack(profile.id)
                        val name = profile.basic.displayName
                        val memberImage = profile.photoDetails.displayPicture

                        val gender = profile.basic.gender

                        // Photo gamification is offered only when the check on the profile's
                        // contact status returns ProfilePhotoGamificationAllowed.
                        val dialog = NewPremiumPitch.create(
                                paymentReferralModel, name, gender, premiumIntent,
                                memberImage?.mediumImage, profile.account.memberlogin,
                                allowProfilePhotoGamification = allowProfilePhotoGamification.check(ContactStatusInput(profile.relationshipActions.contactStatus)) == ProfilePhotoGamificationAllowed
                        )
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "premium_pitch_dialog_2")
                        transaction.commit()

                        relationshipViewModel.currentProfile.removeObserver(premiumDialogDataObserver)
                    }
                }
            }
            PremiumPitchType.PREMIUM_PITCH_NEW_2 -> {
                premiumDialogDataObserver = Observer { profile ->
                    profile?.let {
                        whatsappCtaTrack(profile.id)
                        val name = profile.basic.displayName
                        val memberImage = profile.photoDetails.displayPicture
                        val gender = profile.basic.gender

                        val dialog = NewPremiumPitch2.create(
                                paymentReferralModel, name, gender, premiumIntent,
                                memberImage?.mediumImage, profile.account.memberlogin,
                                allowProfilePhotoGamification = allowProfilePhotoGamification.check(ContactStatusInput(profile.relationshipActions.contactStatus)) == ProfilePhotoGamificationAllowed
                        )
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.add(dialog, "premium_pitch_dialog_3")
                        transaction.commit()

                        relationshipViewModel.currentProfile.removeObserver(premiumDialogDataObserver)
                    }
                }
            }
            PremiumPitchType.PREMIUM_PITCH_OLD -> getProfileAndStartPremiumProposition(premiumIntent)
            else -> { }
        }

        // Subscribes whichever observer the branch above left in the field; each one removes
        // itself after the first non-null profile.
        relationshipViewModel.currentProfile.observeForever(premiumDialogDataObserver)
    }

    /**
     * Used for bucket B. The first non-null profile from the database builds the dialog through
     * the factory, then the observer detaches.
     */
    private fun startViewContactWizard2(event: ViewContactDetail) {
        val data = profileDao.getProfileLiveData(event.profileId)
        val observer = object : Observer<Profile> {
            override fun onChanged(profile: Profile?) {
                profile?.let {
                    val dialog = ViewContactDialogFactory.create(this@BaseRelationshipViewManager, event, profile)
                    dialog.show((mContext as AppCompatActivity).supportFragmentManager, "View Contact New")
                    data.removeObserver(this)
                }
            }
        }
        data.observe(mContext as AppCompatActivity, observer)
    }

    /**
     * Default view-contact path: waits for the current profile's display name, asks for
     * confirmation, and opens the view-contact dialog only on Yes; No does nothing beyond closing.
     */
    private fun startViewContactWizard(event: ViewContactDetail) {
        // Keep the observed LiveData so the observer is removed from the same instance
        val profileNameData = getProfileName()
        val observer = object : Observer<String> {
            override fun onChanged(name: String?) {
            name?.let { profileName ->
                // Removed once the dialog is shown, whichever button closes it.
                profileNameData.removeObserver(this)
                val alertDialog = DialogUtils.createBinaryDialog(mContext, "",
                        mContext.getString(R.string.named_view_contact_detail_confirmation, profileName),
                        "Yes", "No", DialogInterface.OnClickListener { dialog, which ->
                    showViewContactDialog(event)
                },
                        DialogInterface.OnClickListener { dialog, which ->

                        })
                alertDialog.show()
            }
            }
        }
        // The observer is also kept in a field, but removal goes through profileNameData.
        observerForProfileName = observer
        profileNameData.observeForever(observer)
    }

    private fun getProfileName(): LiveData<String> {
        // Emits null when the profile or its basic section is null, and the observer ignores those
        // emissions. Each call creates a new LiveData.
        return Transformations.map(relationshipViewModel.currentProfile) {
            it?.basic?.displayName
        }
    }

    /**
     * Only builds and assigns the observer; getProfileAndStartPremiumPitch subscribes it. The
     * dialog gets the profile, a referral model with the viewplan label, and a close listener that
     * does nothing.
     */
    private fun getProfileAndStartPremiumProposition(premiumIntent: String) {
        premiumDialogDataObserver = Observer { profile ->
            profile?.let {

                val dialog = PremiumFeatureDialog(
                        mContext as AppCompatActivity,
                        premiumIntent, NoOpDialogCloseListener, paymentsFlowLauncher).apply {
                    setProfile(profile)
                    setPaymentReferral(PaymentUtils.getPaymentReferralModel(eventJourney,
                            PaymentUtils.getPaymentReferralValues(premiumIntent), "viewplan"))
                }
                dialog.showCallDialog()
                relationshipViewModel.currentProfile.removeObserver(premiumDialogDataObserver)
            }
        }

    }

    private fun showViewContactDialog(detail: ViewContactDetail) {
        val dialog = ViewContactDialogFragment.newInstance(
                detail.profileId,
                MetaKey(eventJourney = eventJourney, profileId = detail.profileId),
                detail.isExclusiveUser,
                detail.isCurrentPremiumUser
        )
        // A true result refreshes the relationship state through the view model; false leaves it
        // as is.
        dialog.setResultCallback {
            if (it) {
                relationshipViewModel.refresh()
            }
        }
        // Confirms a sent verification request with a short snackbar on the swappable container.
        dialog.setOnRequestSent {
            showSnackBar("Verification Request Sent")
        }
        dialog.show((mContext as AppCompatActivity).supportFragmentManager!!, "View Contact")
    }

    internal fun showSnackBar(message: String) {
        // Anchored on the swappable container, so onAttachView must have run first.
        Snackbar.make(_swappableView, message, Snackbar.LENGTH_SHORT).show()
    }

    fun openPrivateChatScreen(profileData: MiniProfileData) {
        // Builds the chat arguments for the parent. ImagePathForChat is added only when the image
        // path is non-null, and without a parent listener nothing happens.
        val data: MutableMap<String, Any> = mutableMapOf()
        // Stores the enum constant's ordinal, not its name.
        data["source"] = AppConstants.PARENT_SOURCE.PROFILE_DATA.ordinal
        data["memberlogin"] = profileData.memberlogin
        profileData.image_path?.run { data["ImagePathForChat"] = this }
        data["LastOnlineStatus"] = profileData.lastonlinestatus
        data["ImageStatusForChat"] = profileData.photograph_status
        data["ChatStatus"] = profileData.chat_status
        data["display_name"] = profileData.display_name
        parentActionListener?.onActionStateReceived(ParentActionMap(data))
    }

    private fun openPhoneActivity(context: Context) {
        val goto = Intent(context, NewNumberVerificationActivity::class.java)
        // Launches only when the context is an AppCompatActivity; otherwise nothing happens. The
        // result returns to that activity under request code 257.
        goto.putExtra("number_verification_reg_type", 1006)
        (context as? AppCompatActivity)?.run {
            startActivityForResult(goto, 257)
        }
    }

    private fun shouldAnimate(newState: CtaViewState): Boolean {
        // Animates only a change within the same content: the contents must be equal and the
        // states different. For example, last content X and new content X in a state that is not
        // equal animates, content Y swaps instantly, and an identical state swaps instantly. With
        // no previous state, the left side is null.
        return lastViewState?.content == newState.content && lastViewState != newState
    }

    companion object {
        /** Graph names of the two experiment buckets that the managers are given. */
        const val WRITE_MESSAGE_EXPERIMENT = "write_message_experiment"
        const val WHATSAPP_CTA_EXPERIMENT = "whatsapp_cta_experiment"
    }

    /**
     * Given to PremiumFeatureDialog when closing needs no follow-up.
     */
    object NoOpDialogCloseListener : OnDialogCloseListener {
        override fun onDialogClose() { }
    }

    interface SceneFinder<T : CtaViewState> {
        object SceneFinderDefaults {
            /**
             * These defaults make caching opt-in, since both return null.
             */
            fun <T : CtaViewState> find(sceneFinder: SceneFinder<T>, context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding? = null
            fun <T : CtaViewState> cacheKey(sceneFinder: SceneFinder<T>, viewState: T): String? { return null }
        }

        /**
         * Must always return a binding; goCached also falls back to it whenever findCached returns
         * null.
         */
        fun find(context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding

        fun findCached (context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding? {
            return SceneFinderDefaults.find(this,context,viewState,sceneRoot)
        }

        /**
         * Null by default, and nothing in this class reads it.
         */
        fun getCacheKey(viewState: T): String? {
            return SceneFinderDefaults.cacheKey(this, viewState)
        }
    }

    /**
     * Wraps a single transition in a new set, for subclasses overriding getTransitionForScene.
     */
    protected fun <T: Transition> T.toTransitionSet() = TransitionSet().apply {
        addTransition(this@toTransitionSet)
    }

    /**
     * Adds the transitions in array order and keeps the set's default ordering.
     */
    protected fun <T: Transition> Array<T>.toTransitionSet() : TransitionSet {
        val transitionSet = TransitionSet()
        for (transition in this) {
            transitionSet.addTransition(transition)
        }
        return transitionSet
    }
}
