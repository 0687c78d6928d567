/*
 * Turns each relationship CTA view state into a scene on the profile detail page and feeds the
 * shown state to an animation channel as scenes change. onStateChanged matches the state's type,
 * builds a scene finder or factory for it, and hands that to the state's go. Once start has run,
 * each later Male PA status change re-runs onStateChanged with the last received state, so the
 * scene is rebuilt. getTransitionForScene picks the transition and pushes the current state into
 * animationChannel, either at once or when the transition starts. doOnRelationshipLoaded lets
 * callers wait for the first state.
 */
package app.relationship.scene

import android.content.Context
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.di.InjectorHolder
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.relationship.views.CancelledInvitationViewFactory
import com.zalvara.android.ui.relationship.views.DeclinedInvitationViewFinder
import com.zalvara.android.ui.relationship.views.HiddenMemberViewFinder
import com.zalvara.android.ui.relationship.views.MaleFilterViewFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AcceptState
import viewstate.AcceptedMemberViewState
import viewstate.AccessViewState
import viewstate.AccessViewState2
import viewstate.BasicViewState
import viewstate.BlockedMemberViewState
import viewstate.CachedViewState
import viewstate.CancelledInvitationViewState
import viewstate.CancelledViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.DeclinedInvitationViewState
import viewstate.HiddenMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import viewstate.SameGenderViewState
import viewstate.AcceptedMemberChatViewState
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.drop
import malepa.MalePaStatusUseCase

/**
 * View Manager for Profile Detail Page
 */
open class ProfileRelationshipViewManager(
	context: Context,
	relationshipViewModel: RelationshipViewModel,
	currentUserGender: GenderEnum,
	private val whatsappCtaExperiment: ExperimentBucket,
	open val coroutineScope: CoroutineScope,
	open val animationChannel: SendChannel<CtaViewState>,
	val focUsecase: FocUseCase,
	private val malePaStatusUsecase: MalePaStatusUseCase,
	parentActionListener: ActionListener<ParentAction>
) :
	BaseRelationshipViewManager(context, relationshipViewModel, currentUserGender, parentActionListener) {

		/**
		 * Injection runs at construction, so whatever the injector sets on this instance is in
		 * place before start or any state callback.
		 */
		init {
			InjectorHolder.injector.injectBaseRelationshipViewManager(this)
		}

	private fun observeMalePaStatus() {
		coroutineScope.launch(Dispatchers.Main) {

			// The first emitted status is skipped, so only later changes re-render. For example,
			// emissions A, B and C cause two re-renders.
			malePaStatusUsecase.malePaStatus().drop(1).collect { status ->
				currentCoroutineContext().ensureActive()
				// ensureActive above throws if the scope was cancelled, so a late emission does
				// not rebuild the scene. A null last state matches no branch in onStateChanged and
				// changes nothing.
				onStateChanged(lastReceivedCTAViewState)
			}
		}
	}

	override fun getTransitionForScene(): TransitionSet {
		// In bucket B a current member state fades in and its CTA state is sent to the animation channel
		if (lastReceivedCTAViewState is CurrentMemberState && whatsappCtaExperiment == ExperimentBucket.B) {
			// The send is launched in its own coroutine, so a full channel does not block this
			// call. In this case the state is sent when the transition is built, not when it
			// starts.
			lastReceivedCTAViewState?.let {
				coroutineScope.launch {
					animationChannel.send(it)
				}
			}
			// This 500 ms fade-in stands alone; the base transition is not used in this case.
			return TransitionSet().apply {
				addTransition(Fade(Fade.IN).apply { duration = 500 })
			}
		}

		return (super.getTransitionForScene().apply {
			addListener(object : TransitionListenerAdapter() {
				override fun onTransitionStart(transition: Transition) {
					// lastReceivedCTAViewState is read when the transition starts. A state that
					// arrived after the transition was built is therefore the one sent.
					lastReceivedCTAViewState?.let {
						coroutineScope.launch {
							animationChannel.send(it)
						}
					}
				}
			})
		})
	}

	/**
	 * The first matching branch wins. A null state, or a type not listed, falls through and leaves
	 * the scene as it is.
	 */
	override fun onStateChanged(state: CtaViewState?) {
		when (state) {
			is AccessViewState -> state.go(FreeAccessSceneFactory(isMale(), null))

			is CurrentMemberState -> {
				// The expired path needs canAllowExpiredCheckForRelationship and isInterestExpired
				// both true. For example, if the check is allowed but the interest is still live,
				// the expiring-text choice below decides.
				if (expiringInterestCase.canAllowExpiredCheckForRelationship() &&
					relationshipViewModel.isInterestExpired()) {
					state.go(SimpleCtaSceneFinder())
				} else {
					// Both layouts get the same experiment and allowMalePa arguments. They differ
					// in the factory class and the third flag, which is true here and false below.
					if (expiringInterestCase.showExpiringTextInCTA()) {
						state.go(WhatsappCtaSceneFactory(isMale(), whatsappCtaExperiment, true, false, focUsecase, allowMalePa))
					} else {
						state.go(MembershipViewFactory(isMale(), whatsappCtaExperiment, false, false, focUsecase, allowMalePa))
					}
				}
			}

			is CancelledInvitationViewState -> state.go(BasicSceneFactory())

			is AcceptState -> {
				when {
					state.showSimpleView -> state.go(SimpleRelationshipViewFactory())
					else -> state.go(CtaBinderVariant(isMale()))
				}
			}

			is DeclinedInvitationDetailViewState -> {
				state.go(InflatingSceneFactory(isMale()))
			}
			is AcceptedMemberViewState -> {
				state.go(WhatsappCtaSceneFactory2(isMale(), whatsappCtaExperiment, false, false, allowMalePa))
			}
			is AccessViewState2 -> state.go(AccessTypeSceneFactory(isMale(), whatsappCtaExperiment, false, false, allowMalePa))

			is DeclinedInvitationViewState -> state.go(DeclinedInvitationViewFinder(isMale()))

			is BlockedMemberViewState -> state.go(MaleFilterViewFinder(isMale()))

			is BasicViewState -> state.go(SimpleSceneFactory())

			is CachedViewState -> state.go(ConnectPromptViewFactory(isMale()))

			is InvitationSentState -> {
				when {
					expiringInterestCase.canAllowExpiredCheckForRelationship() &&
						relationshipViewModel.isInterestExpired() -> {
						// showRemindButton and isRemindable lead to the same view, so either one
						// being true shows the remind button. The reminder-sent scene is used only
						// when both are false.
						when {
							state.showRemindButton -> {
								state.go(RemindButtonView(null))
							}
							state.isRemindable -> {
								state.go(RemindButtonView(null))
							}
							else -> {
								state.go(ReminderSentSceneFactory())
							}
						}
					}
					else -> {
						if (expiringInterestCase.showExpiringTextInCTA()) {
							state.go(WhatsappCtaSceneFactory3(isMale(), whatsappCtaExperiment, false, allowMalePa))
						} else {
							state.go(WhatsappCtaBinder(isMale(),
								whatsappCtaExperiment,
								false, allowMalePa))
						}
					}
				}
			}

			// Handle canceled state here
			is CancelledViewState -> state.go(CancelledInvitationViewFactory(isMale()))

			is SameGenderViewState -> state.go(SameGenderCtaSceneFactory(isMale()))

			is InvitationSentState2 -> {
				when {
					expiringInterestCase.canAllowExpiredCheckForRelationship() &&
						relationshipViewModel.isInterestExpired() -> {
						when {
							// Unlike InvitationSentState, an inactive expired state goes straight
							// to the expired CTA whatever its reminder flags are.
							state.isActive -> {
								when {
									state.showRemindButton -> {
										state.go(RemindButtonSceneFactory(null))
									}
									state.canSendReminder -> {
										state.go(RemindButtonSceneFactory(null))
									}
									else -> {
										state.go(ReminderSceneFactory())
									}
								}
							}
							else -> {
								state.go(ExpiredCtaViewFinder())
							}
						}
					}
					else -> {
						if (expiringInterestCase.showExpiringTextInCTA()) {
							state.go(ExpiringAltSceneFactory(isMale()))
						} else {
							state.go(MemberCtaViewFinder(isMale()))
						}
					}
				}
			}
			is AcceptedMemberChatViewState -> {
				state.go(MembershipBannerFactory(isMale()))
			}

			is HiddenMemberState -> {
				state.go(HiddenMemberViewFinder(isMale()))
			}
		}
	}

	/**
	 * Runs [action] once the relationship has loaded, i.e. its first CTA state has arrived; at once
	 * when one already has.
	 */
	fun doOnRelationshipLoaded(action: () -> Unit) {
		if (lastReceivedCTAViewState != null) {
			action()
			return
		}
		val states = relationshipViewModel.viewStates
		// observeForever has no lifecycle owner, so the observer removes itself on the first value
		// it gets. LiveData delivers a value it already holds right away, and action runs once
		// even if that value is null. LiveData requires this call on the main thread.
		states.observeForever(object : androidx.lifecycle.Observer<CtaViewState> {
			override fun onChanged(value: CtaViewState?) {
				states.removeObserver(this)
				action()
			}
		})
	}

	override fun start() {
		super.start()
		// Male PA observation starts only after the base start, and each call to start launches
		// another collector.
		observeMalePaStatus()
	}
}
