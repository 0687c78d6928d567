/*
 * Extends RelationshipCtaViewManager to route CTA view states to scene finders. setState first
 * checks the animation lock, then matches the state's type and hands a configured finder to that
 * state's go. Any other state is left to the parent. The constructor only forwards its arguments
 * to the parent, but it also keeps whatsappCtaExperiment as a property so the finders built here
 * can read it.
 */
package app.relationship.scene

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kotlinx.coroutines.channels.SendChannel
import viewstate.AcceptState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import kotlinx.coroutines.CoroutineScope
import malepa.MalePaStatusUsecase
import foc.FocUseCase

class RelationshipCtaView constructor(context: Context,
                                      relationshipViewModel: RelationshipViewModel,
                                      currentUserGender: GenderEnum,
                                      private val whatsappCtaExperiment: ExperimentBucket,
                                      coroutineScope: CoroutineScope,
                                      animationChannel: SendChannel<CtaViewState?>,
                                      focUsecase: FocUseCase,
                                      malePaStatusUsecase: MalePaStatusUsecase,
                                      parentActionListener: ActionListener<ParentAction>)
    :RelationshipCtaViewManager(context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    coroutineScope,animationChannel,
    focUsecase,malePaStatusUsecase,parentActionListener) {


    /**
     * Branch order matters: the lock is tested first, so no state of any type is routed while it
     * is held.
     */
    override fun setState(ctaViewState: CtaViewState) {

        when{
            // A state that arrives while animLock is locked is ignored by this call; nothing here
            // stores it for later.
            animLock.isLocked() -> { }
            ctaViewState is AcceptState -> ctaViewState.go(SimpleRelationshipViewFactory())
            // CTA actions are enabled only for a male user; tooltips are on and VIP tips are off.
            ctaViewState is CurrentMemberState ->ctaViewState.go(MembershipViewFactory(enableCtaAction = isMale(),
                            whatsappCtaExperiment = whatsappCtaExperiment,
                            showTooltips = true,
                            showVipTips = false,
                            focUseCase = focUsecase,
                            allowMalePa = allowMalePa))
            // Because showExtraAction is false, WhatsappCtaBinder skips animateLayoutOne for VIP
            // states that have no sent reminder.
            ctaViewState is InvitationSentState -> ctaViewState.go(WhatsappCtaBinder(isMale = isMale(),
                    whatsappCtaExperiment = whatsappCtaExperiment,
                    showExtraAction = false,
                    allowMalePa = this.allowMalePa
            ))
            ctaViewState is InvitationSentState2 -> ctaViewState.go(MemberCtaViewFinder(male = isMale()))
            else -> super.setState(ctaViewState)
        }
    }
}
