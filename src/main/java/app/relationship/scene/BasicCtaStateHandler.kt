/*
 * Picks the scene for each CTA view state by overriding setState of RelationshipCtaViewManager. It
 * drops any state while animLock is locked, then branches on the state's type and on
 * relationshipViewModel.isExpiryEnabled(), and passes the chosen factory or finder to the state's
 * go. Only the remind-button scenes receive animLock itself, and any state type not matched here
 * goes to the parent's setState.
 */
package app.relationship.scene

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import eventchannel.EventChannel
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import malepa.MalePaStatusUseCase

class BasicCtaStateHandler(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    coroutineScope: CoroutineScope,
    animationChannel: EventChannel<CtaViewState>,
    focUsecase: FocUseCase,
    malePaStatusUsecase: MalePaStatusUseCase,
    parentActionListener: ActionListener<ParentAction>,
) : RelationshipCtaViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    coroutineScope,
    animationChannel,
    focUsecase,
    malePaStatusUsecase,
    parentActionListener
) {

    override fun setState(ctaViewState: CtaViewState) {
        // States arriving while an animation holds the lock are ignored
        if (animLock.isLocked()) return

        when (ctaViewState) {
            is InvitationSentState -> {
                // With expiry disabled, isRemindable and isExpired are never read and the
                // reminder-sent scene is always used.
                if (!relationshipViewModel.isExpiryEnabled()) {
                    ctaViewState.go(ReminderSentSceneFactory())
                } else {
                    // isRemindable is checked before isExpired, so only a state that is neither
                    // remindable nor expired gets the reminder-sent scene; e.g.
                    // isRemindable=false, isExpired=true falls through to the remind button.
                    if (ctaViewState.isRemindable) {
                        ctaViewState.go(RemindButtonView(animLock))
                    } else if (!ctaViewState.isExpired) {
                        ctaViewState.go(ReminderSentSceneFactory())
                    } else {
                        ctaViewState.go(RemindButtonView(animLock))
                    }
                }
            }

            is InvitationSentState2 -> {
                // canSendReminder=false goes straight to the expired finder, whether or not expiry
                // is enabled.
                if (ctaViewState.canSendReminder) {
                    if (relationshipViewModel.isExpiryEnabled()) {
                        if (ctaViewState.showRemindButton) {
                            // This is the same animLock that is checked at the top of setState.
                            ctaViewState.go(RemindButtonSceneFactory(animLock))
                        } else {
                            if (!ctaViewState.isExpired) {
                                ctaViewState.go(ReminderSceneFactory())
                            } else {
                                ctaViewState.go(RemindButtonSceneFactory(animLock))
                            }
                        }
                    } else {
                        ctaViewState.go(ReminderSceneFactory())
                    }
                } else {
                    ctaViewState.go(ExpiredCtaViewFinder())
                }
            }

            is CurrentMemberState -> {
                // CurrentMemberState always gets the simple scene in this handler.
                ctaViewState.go(SimpleCtaSceneFinder())
            }

            else -> super.setState(ctaViewState)
        }
    }
}
