/*
 * Renders the call-to-action area of a member-contacted card. Three state types are routed to
 * dedicated expiring-scene finders, and every other type goes to BaseCtaPresenter. Nothing is
 * rendered while animLock is locked. CurrentMemberState and InvitationSentState also tell their
 * finder whether to animate, which requires an earlier state for the same profile that differs
 * from the new one. InvitationSentState2 never gets an animation flag.
 */
package app.matches

import android.content.Context

import com.zalvara.android.ui.inbox.expiring.cta.MemberContactedExpiringSceneFinder
import com.zalvara.android.ui.inbox.expiring.cta.MemberContactedPremiumExpiringSceneFinder
import com.zalvara.android.ui.inbox.expiring.cta.MemberContactedVIPExpiringSceneFinder
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel

import app.profilecard.ActionListener
import app.profilecard.ParentAction

import foc.FocUseCase

class MemberContactedCtaPresenter(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    inboxParentActionListener: ActionListener<CtaViewState>,
    parentActionListener: ActionListener<ParentAction>?,
    focUsecase: FocUseCase
) : BaseCtaPresenter(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    inboxParentActionListener,
    parentActionListener,
    focUsecase
) {
    /**
     * Stored again as private fields so setState can hand them to the premium finder.
     */
    private val whatsappCtaExperiment: ExperimentBucket = whatsappCtaExperiment
    private val focUsecase: FocUseCase = focUsecase
    /**
     * Returns true only when a previous state exists, belongs to the same profile as the new one,
     * and shouldPlay approves the pair. A first state or a profile switch yields false.
     */
    private fun validForAnimation(ctaViewState: CtaViewState): Boolean {
        return if (isLastStateInitialized() && belongsToSameProfile(
                lastViewState,
                ctaViewState
            )
        ) {
            // The !! relies on the isLastStateInitialized() check just above.
            shouldPlay(lastViewState!!, ctaViewState)
        } else false
    }

    override fun setState(ctaViewState: CtaViewState) {
        // While the lock is held, the incoming state is dropped rather than queued. Nothing in
        // this method replays it after unlock.
        if (!animLock.isLocked()) {
            if (ctaViewState is CurrentMemberState) {
                ctaViewState.go(
                    MemberContactedExpiringSceneFinder(
                        isMale(),
                        validForAnimation(ctaViewState)
                    )
                )
            } else if (ctaViewState is InvitationSentState) {
                ctaViewState.go(
                    MemberContactedPremiumExpiringSceneFinder(
                        whatsappCtaExperiment,
                        isMale(),
                        focUsecase,
                        validForAnimation(ctaViewState)
                    )
                )
            } else if (ctaViewState is InvitationSentState2) {
                ctaViewState.go(
                    MemberContactedVIPExpiringSceneFinder(
                        isMale()
                    )
                )
            } else {
                super.setState(ctaViewState)
            }
        }
    }


    /**
     * Consecutive states that are equal by equals() never animate. For example, receiving the same
     * InvitationSentState twice yields false before the base rule is consulted. Different states
     * are left to the base presenter.
     */
    override fun shouldPlay(lastViewState: CtaViewState, newViewState: CtaViewState): Boolean {
        return if (lastViewState == newViewState) {
            false
        } else super.shouldPlay(lastViewState, newViewState)
    }
}
