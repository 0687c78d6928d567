package relationship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.Error
import com.zalvara.android.model.relationship.IRelationshipEventListener
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.model.relationship.WriteMessage
import journey.EventJourney
import viewstate.Cta
import viewstate.CtaCallback
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import kotlinx.coroutines.launch
import predictor.PredictionInput
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import swipeapi.SwipeApi

/**
 * One member's relationship with one profile: connect, reconnect, accept or decline it on the
 * backend. [state] gives each action as LOADING, then SUCCESS or the server's error.
 *
 * Headless (setFlag(true)) it serves a swipe stack with no CTA on screen: once the profile is set
 * it takes the action the swipe stands for. The direction comes from [swipedAs] (the swipe that
 * stood in the undo queue; none means a left swipe) and the action from the predictor.
 */
class RelationshipViewModel(
    private val api: SwipeApi,
    private val profiles: ProfileDetailRepository,
    private val predictor: SwipePredictor,
    private val swipedAs: (ProfileId) -> PendingAction?
) : ViewModel() {
    val state: LiveData<Resource<ActionResponse>> = MutableLiveData()

    /** The CTA for the loaded profile, posted once it is loaded. */
    val ctaState: LiveData<CtaViewState> = MutableLiveData()
    private var headless = false
    private var profile: Profile? = null
    private var metaKey: MetaKey? = null
    private var callback: (() -> Unit)? = null
    private var onActionResponse: ((Resource<ActionResponse>) -> Unit)? = null

    /** The loaded profile, posted once it is loaded. */
    val currentProfile: LiveData<Profile> = MutableLiveData()

    /** Tags the CTA's actions with the journey that the CTA's manager was given. */
    fun setEventJourney(journey: EventJourney) {
        metaKey = MetaKey(journey, metaKey?.profileId ?: profile?.id)
    }

    /** Told of each action before it is sent. */
    var actionDispatch: ((ACTIONS) -> Unit)? = null

    /** The CTA's host may answer its own confirmations; the view model then sends at once. */
    var skipConfirmation = false

    /**
     * Off, a tap does not reach the backend: the CTA's host takes the action itself (a stack card
     * is swiped away with it), and the view model only tells [actionDispatch].
     */
    var actionsEnabled = true

    /** With actions off, the state that the tapped action leads to is shown at once. */
    var pendingActionVisible = false

    private var eventListener: IRelationshipEventListener? = null

    /** The CTA's taps: connect and the answers go to the backend, chat and contact become events. */
    private val ctaCallback = CtaCallback { profileId, cta ->
        when (cta) {
            Cta.CONNECT -> connect()
            Cta.ACCEPT -> accept()
            Cta.DECLINE -> decline()
            Cta.CHAT -> post(WriteMessage(profileId))
            Cta.VIEW_CONTACT -> post(ViewContactDetail(profileId))
        }
    }

    /**
     * The relationship buttons' state for the loaded profile: from its status when loaded, then
     * from the status each action's answer gives.
     */
    val viewStates: LiveData<viewstate.CtaViewState> = MediatorLiveData<viewstate.CtaViewState>().apply {
        addSource(ctaState) { cta -> profile?.let { value = ctaViewStateFor(it.id, cta.contactStatus, ctaCallback) } }
        addSource(state) { answer ->
            val status = answer?.data?.contactStatus
            if (answer?.status == Status.SUCCESS && status != null) value = ctaViewStateFor(answer.data.profileId, status, ctaCallback)
        }
    }

    /** The one listener of the CTA's events (dialogs and screens to open). */
    fun registerEventListener(listener: IRelationshipEventListener) {
        eventListener = listener
    }

    private fun post(event: RelationshipEvents) {
        eventListener?.onEvent(event)
    }

    /** The interest shown on the buttons can run out: it is expiring or has expired. */
    fun isExpiryEnabled(): Boolean =
        (viewStates.value as? viewstate.ExpiringCardState)?.expiryState.let {
            it != null && it != com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.not_expiring
        }

    /** The interest shown on the buttons ran out unanswered. */
    fun isInterestExpired(): Boolean =
        (viewStates.value as? viewstate.ExpiringCardState)?.expiryState ==
            com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.expired

    /**
     * Opens the chat with the loaded profile, as the CTA's chat button does; nothing happens
     * before the profile has loaded.
     */
    fun openChat() {
        val profileId = profile?.id ?: return
        post(WriteMessage(profileId))
    }

    /** Loads the profile's relationship again. */
    fun refresh() {
        val loaded = profile ?: return
        load(loaded.id, metaKey ?: MetaKey(EventJourney(), loaded.id))
    }

    /** Sends an action that has no ACTIONS constant (e.g. "unblock"), then reloads the relationship. */
    fun sendAction(action: String) {
        val profileId = profile?.id ?: return
        viewModelScope.launch {
            val body = JsonObject().apply {
                addProperty("action", action)
                addProperty("source", metaKey?.eventJourney?.source)
            }
            val answer = api.action(profileId, body)
            if (answer.status == Status.SUCCESS) refresh()
            else post(Error(answer.errorModel?.header.orEmpty(), answer.message.orEmpty()))
        }
    }

    fun setFlag(headless: Boolean) {
        this.headless = headless
    }

    /** Called once each action has its answer. */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /** Called with each action's answer, success or error. */
    fun setOnActionResponse(listener: (Resource<ActionResponse>) -> Unit) {
        onActionResponse = listener
    }

    /**
     * Loads [profileId]'s relationship, unless it is the one already loaded or on its way: the load
     * stores the profile, and pages that set the profile from their cached copy would otherwise load
     * it again.
     */
    fun setProfileId(profileId: String, metaKey: MetaKey) {
        if (requestedId == profileId) this.metaKey = metaKey else load(profileId, metaKey)
    }

    /** The profile that the last load asked for; null again when that load found none. */
    private var requestedId: String? = null

    private fun load(profileId: String, metaKey: MetaKey) {
        this.metaKey = metaKey
        requestedId = profileId
        viewModelScope.launch {
            val loaded = profiles.detail(profileId) ?: return@launch run { if (requestedId == profileId) requestedId = null }
            if (requestedId != profileId) return@launch
            profile = loaded
            (currentProfile as MutableLiveData).value = loaded
            (ctaState as MutableLiveData).value = CtaViewState(loaded.relationshipActions.contactStatus)
            if (!headless) return@launch
            val intention = if (swipedAs(ProfileId(profileId)) == PendingAction.Positive) Intention.Positive else Intention.Negative
            when (predictor.predict(PredictionInput(loaded, intention)).get()) {
                Prediction.Connect -> connect()
                Prediction.Reconnect -> reconnect()
                Prediction.Accept -> accept()
                Prediction.Decline -> decline()
                else -> Unit
            }
        }
    }

    /** Forgets the loaded profile; actions do nothing until a profile is set again. */
    fun reset() {
        profile = null
        requestedId = null
    }

    fun connect() = act(ACTIONS.CONNECT)
    fun reconnect() = act(ACTIONS.RECONNECT)
    fun accept() = act(ACTIONS.ACCEPT)
    fun decline() = act(ACTIONS.DECLINE)
    fun cancel() = act(ACTIONS.CANCEL)
    fun remind() = act(ACTIONS.REMIND)

    private fun act(action: ACTIONS) {
        val profileId = profile?.id ?: return
        val out = state as MutableLiveData
        actionDispatch?.invoke(action)
        if (!actionsEnabled) {
            val pending = pendingStatus(action)
            if (pendingActionVisible && pending != null) {
                (viewStates as MediatorLiveData).value = ctaViewStateFor(profileId, pending.name, ctaCallback)
            }
            return
        }
        out.value = Resource.loading(ActionResponse(profileId, action))
        viewModelScope.launch {
            val body = JsonObject().apply {
                addProperty("action", action.name.lowercase())
                addProperty("source", metaKey?.eventJourney?.source)
            }
            val answer = api.action(profileId, body)
            val response = ActionResponse(profileId, action, answer.data?.get("contact_status")?.asString)
            val result = if (answer.status == Status.SUCCESS) Resource.success(response)
            else Resource<ActionResponse>(answer.status, response, answer.message).also { it.errorModel = answer.errorModel }
            out.value = result
            if (answer.status != Status.SUCCESS) post(Error(answer.errorModel?.header.orEmpty(), answer.message.orEmpty()))
            onActionResponse?.invoke(result)
            callback?.invoke()
        }
    }

    /** The status that an action leaves the relationship in, when the backend takes it. */
    private fun pendingStatus(action: ACTIONS): com.zalvara.android.model.relationship.RelationshipStatus? = when (action) {
        ACTIONS.CONNECT, ACTIONS.RECONNECT -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CONTACTED
        ACTIONS.REMIND -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_REMINDER_SENT
        ACTIONS.CANCEL -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CANCELLED
        ACTIONS.ACCEPT -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_ACCEPTED
        ACTIONS.DECLINE -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_DECLINED
        ACTIONS.BLOCK -> com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_BLOCKED
        else -> null
    }
}
