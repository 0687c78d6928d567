/*
 * Does the same type-based scene selection as the basic handler, but first asks whether both
 * expiringInterestCase.canAllowExpiredCheckForRelationship() and
 * relationshipViewModel.isExpiryEnabled() are true. If either is false, WhatsApp or alternative
 * expiring scenes built from gender, the experiment bucket and allowMalePa are used instead.
 * States are dropped while animLock is locked, remind-button scenes get null rather than the lock,
 * and unmatched types fall back to the parent's setState.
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

class ExperimentCtaStateHandler(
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

    /**
     * Constructor parameters that are not properties cannot be read inside setState, so the bucket
     * is kept here to pass to the WhatsApp factories.
     */
    private val whatsappCtaExperiment3 = whatsappCtaExperiment

    override fun setState(ctaViewState: CtaViewState) {
        // States arriving while an animation holds the lock are ignored
        if (animLock.isLocked()) return

        when {
            ctaViewState is CurrentMemberState -> {
                if (!expiringInterestCase.canAllowExpiredCheckForRelationship() || !relationshipViewModel.isExpiryEnabled()) {
                    // Short-circuiting means lastViewState!! is only evaluated after
                    // isLastStateInitialized() and belongsToSameProfile() have both returned true;
                    // otherwise the caption flag is simply false.
                    val shouldDisplayCaption = isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState) && shouldPlay(lastViewState!!, ctaViewState)
                    ctaViewState.go(WhatsappCtaSceneFactory(isMale(), whatsappCtaExperiment3, true, shouldDisplayCaption, focUsecase, allowMalePa))
                } else {
                    ctaViewState.go(SimpleCtaSceneFinder())
                }
            }

            ctaViewState is InvitationSentState -> {
                if (!expiringInterestCase.canAllowExpiredCheckForRelationship() || !relationshipViewModel.isExpiryEnabled()) {
                    val shouldDisplayCaption = isLastStateInitialized() && belongsToSameProfile(lastViewState, ctaViewState) && shouldPlay(lastViewState!!, ctaViewState)
                    // The InvitationSentState variant uses WhatsappCtaSceneFactory3, which takes
                    // no focUsecase and no extra boolean.
                    ctaViewState.go(WhatsappCtaSceneFactory3(isMale(), whatsappCtaExperiment3, shouldDisplayCaption, allowMalePa))
                } else {
                    if (ctaViewState.isRemindable) {
                        // Same precedence as in the basic handler: remindable or expired gives the
                        // remind button, and only a live, non-remindable invitation gets the
                        // reminder-sent scene.
                        ctaViewState.go(RemindButtonView(null))
                    } else if (!ctaViewState.isExpired) {
                        ctaViewState.go(ReminderSentSceneFactory())
                    } else {
                        ctaViewState.go(RemindButtonView(null))
                    }
                }
            }

            ctaViewState is InvitationSentState2 -> {
                if (!expiringInterestCase.canAllowExpiredCheckForRelationship() || !relationshipViewModel.isExpiryEnabled()) {
                    // canSendReminder is not consulted here; the alternative scene depends only on
                    // gender.
                    ctaViewState.go(ExpiringAltSceneFactory(isMale()))
                } else {
                    if (ctaViewState.canSendReminder) {
                        if (ctaViewState.showRemindButton) {
                            ctaViewState.go(RemindButtonSceneFactory(null))
                        } else {
                            if (!ctaViewState.isExpired) {
                                ctaViewState.go(ReminderSceneFactory())
                            } else {
                                ctaViewState.go(RemindButtonSceneFactory(null))
                            }
                        }
                    } else {
                        // With the expiry gate open, canSendReminder=false means the expired
                        // finder.
                        ctaViewState.go(ExpiredCtaViewFinder())
                    }
                }
            }

            else -> super.setState(ctaViewState)
        }
    }
}
