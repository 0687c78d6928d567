/*
 * Keeps the parent's lock handling, transitions and animation rules and replaces only the scene
 * choice for three state types. Its setState checks animLock first, handles current-member and
 * both invitation-sent states, and passes everything else to RelationshipCtaViewManager.setState,
 * which checks the lock again.
 */
package app.relationship.scene

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import malepa.MalePaStatusUseCase
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import app.profilecard.ActionListener
import app.profilecard.ParentAction

/**
 * Uses the profile detail scenes for current member and invitation sent states and
 * falls back to [RelationshipCtaViewManager] for the rest.
 * */
class WhatsappRelationshipViewManager(context: Context,
                                      relationshipViewModel: RelationshipViewModel,
                                      currentUserGender: GenderEnum,
                                      private val whatsappCtaExperiment: ExperimentBucket,
                                      coroutineScope: CoroutineScope,
                                      animationChannel: SendChannel<CtaViewState?>,
                                      focUsecase: FocUseCase,
                                      malePaStatusUsecase: MalePaStatusUseCase,
                                      parentActionListener: ActionListener<ParentAction>
): RelationshipCtaViewManager(context, relationshipViewModel, currentUserGender, whatsappCtaExperiment, coroutineScope, animationChannel, focUsecase, malePaStatusUsecase, parentActionListener) {

    /**
     * Because CurrentMemberState is matched here, the parent's WhatsApp and membership factories
     * are never reached from this class; access and accepted-member states still go to the
     * parent's branches.
     */
    override fun setState(ctaViewState: CtaViewState) {
        if (animLock.isLocked().not()) {
            when (ctaViewState) {
                is CurrentMemberState -> {
                    ctaViewState.go(ProfileDetailsSceneFactory(isMale(), whatsappCtaExperiment, true, false, focUsecase, allowMalePa))
                }
                is InvitationSentState -> {
                    ctaViewState.go(ProfileDetailsCtaBinder(isMale(), whatsappCtaExperiment, false, allowMalePa))
                }
                is InvitationSentState2 -> {
                    // Built from isMale() alone, unlike the other factories in this method.
                    ctaViewState.go(ExpiringPremiumSceneFactory(isMale()))
                }
                else -> super.setState(ctaViewState)
            }
        }
    }
}
