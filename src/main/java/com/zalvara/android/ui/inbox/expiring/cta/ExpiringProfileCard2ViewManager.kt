package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.ViewGroup
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.relationship.views.ProfileCard2ViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import relationship.RelationshipViewModel
import viewstate.CtaViewState
import viewstate.CurrentMemberState

/**
 * The listing card's CTA manager while interests can expire: a profile the member has contacted
 * shows how soon the interest expires in its CTA; every other state is bound as
 * [ProfileCard2ViewManager] binds it.
 */
class ExpiringProfileCard2ViewManager(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    animationChannel: Channel<CtaViewState>,
    profileCardCoroutineScope: CoroutineScope,
    focUseCase: FocUseCase,
    malePaStatusUsecase: MalePaStatusUseCase,
    actionListener: ActionListener<ParentAction>?,
    currentCardProfileType: ProfileTypeConstants?
) : ProfileCard2ViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    animationChannel,
    profileCardCoroutineScope,
    focUseCase,
    malePaStatusUsecase,
    actionListener,
    currentCardProfileType
) {

    override val TAG: String = "ExpiringProfileCard2ViewManager"

    override fun onStateChanged(state: CtaViewState?) {
        if (state is CurrentMemberState) {
            // Animates as the plain card does: only a forward move on the same profile.
            val animate = isLastStateInitialized() && belongsToSameProfile(lastViewState, state) && shouldPlay(lastViewState!!, state)
            // The card's WhatsApp CTA with the interest's expiry under it.
            state.go(object : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {
                override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup) =
                    getProfileCardExpiringWhatsappCta(context, sceneRoot, true, animate, viewState)
            })
        } else {
            super.onStateChanged(state)
        }
    }
}
