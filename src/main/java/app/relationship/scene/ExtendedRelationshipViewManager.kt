/*
 * Specialises RelationshipViewManager by routing three view-state types to different scene
 * factories and leaving every other state to the parent. It shares the parent's animation lock, so
 * while a scene animation holds the lock, incoming states are dropped here just as in the parent.
 */
package app.relationship.scene

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import foc.FocUseCase
import malepa.MalePaStatusUsecase

class ExtendedRelationshipViewManager
constructor(context: Context,
            relationshipViewModel: RelationshipViewModel,
            currentUserGender: GenderEnum,
            private val whatsappCtaExperiment : ExperimentBucket,
            coroutineScope : CoroutineScope,
            animationChannel : SendChannel<CtaViewState>,
            focUsecase: FocUseCase,
            malePaStatusUsecase : MalePaStatusUsecase,
            parentActionListener : ActionListener<ParentAction>
) : RelationshipViewManager(context,relationshipViewModel,currentUserGender,whatsappCtaExperiment, coroutineScope, animationChannel, focUsecase, malePaStatusUsecase, parentActionListener) {


    // Redeclared so this class exposes the constructor's channel and scope as its own overrides of
    // the parent's abstract-style properties.
    override val animationChannel: SendChannel<CtaViewState> = animationChannel

    override val coroutineScope: CoroutineScope = coroutineScope

    override fun setState(ctaViewState : CtaViewState)
        {
            // While the lock is held, the state is discarded rather than queued; it is reapplied
            // only if the lock's release triggers a replay.
            if(animLock.isLocked()) {
                return
            }
            // CurrentMemberState and InvitationSentState get factories built with this class's
            // flag values, InvitationSentState2 gets ExpiringSceneFactory, and every other type
            // falls through to the parent's setState.
            when(ctaViewState)
            {
                is CurrentMemberState -> ctaViewState.go(RelationshipCtaBinder(isMale(),whatsappCtaExperiment,true,true,allowMalePa))
                is InvitationSentState -> ctaViewState.go(ReminderBalloonSceneFactory(isMale(),whatsappCtaExperiment, true,allowMalePa))
                is InvitationSentState2 -> ctaViewState.go(ExpiringSceneFactory(isMale()))
                else -> super.setState(ctaViewState)
            }
    }

}
