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
import viewstate.RelationshipViewModel
import kotlinx.coroutines.CoroutineScope
import malepa.MalePaStatusUsecase
import foc.FocUseCase

/**
 * Maps each CtaViewState subtype to the finder that builds its layout. Types not listed are handed
 * to the parent manager.
 */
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


    override fun setState(ctaViewState: CtaViewState) {

        when{
            // Checked first. While the animation lock is held, an incoming state of any type is
            // dropped, not queued.
            animLock.isLocked -> { }
            ctaViewState is AcceptState -> go(ctaViewState, SimpleRelationshipViewFactory())
            ctaViewState is CurrentMemberState ->go(ctaViewState,
                    MembershipViewFactory(isMale = isMale(),
                            whatsappCtaExperiment = whatsappCtaExperiment,
                            useTooptip = true,
                            showExtraAction = false,
                            focUsecase = getFocUsecase(),
                            experimentClient = getAllowMalePa()))
            // A new finder is built on each call, so the experiment variant is read again for
            // every InvitationSentState.
            ctaViewState is InvitationSentState -> go(ctaViewState, WhatsappCtaBinder(isMale = isMale(),
                    whatsappCtaExperiment = whatsappCtaExperiment,
                    showExtraAction = false,
                    allowMalePa = this.getAllowMalePa()
            ))
            ctaViewState is InvitationSentState2 -> go(ctaViewState, MemberCtaViewFinder(isMale = isMale()))
            else -> super.setState(ctaViewState)
        }
    }
}
