/*
 * Routes each relationship view state to the scene that draws its carousel card: onStateChanged
 * checks the state's runtime type and hands a matching SceneFinder or factory to state.go.
 * Gendered scenes get the result of isMale() from BaseRelationshipViewManager. The two experiment
 * buckets given to the constructor are forwarded only to the chat and contact factories. The class
 * is open, so a subclass can override onStateChanged to change the routing.
 */
package relationship.carousel

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.AccessViewState
import viewstate.AccessViewState2
import viewstate.AcceptState
import viewstate.AcceptedMemberChatViewState
import viewstate.AcceptedMemberViewState
import viewstate.ExpiredMemberViewState as BindingViewState
import viewstate.BlockedMemberViewState
import viewstate.CachedViewState
import viewstate.CancelledInvitationViewState
import viewstate.CancelledViewState
import viewstate.CtaViewState
import viewstate.CurrentMemberState
import viewstate.DeclinedInvitationDetailViewState
import viewstate.DeclinedInvitationViewState
import viewstate.HiddenMemberState
import viewstate.BasicViewState
import viewstate.InvitationSentState
import viewstate.InvitationSentState2
import relationship.RelationshipViewModel
import viewstate.SameGenderViewState

/**
 * Context, view model, gender and listener go straight to BaseRelationshipViewManager; only the
 * two experiment buckets are kept here for the scenes built below.
 */
open class CarouselStateHandler(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket,
    actionListener: ActionListener<ParentAction>?
) : BaseRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    actionListener
) {
    /**
     * A when on type takes the first matching branch, so if one of these state types extends
     * another, the earlier branch wins; a null state or a type with no branch does nothing.
     */
    override fun onStateChanged(state: CtaViewState?) {

        when (state) {
            is AccessViewState -> {
                state.go(RecentlyJoinedScene())
                return
            }
            is CachedViewState -> {
                state.go(ConnectScene())
                return
            }
            is CurrentMemberState -> {
                // CurrentMemberState and InvitationSentState both go to chat and contact factories
                // with the experiment buckets; only the InvitationSentState factory also gets the
                // gender flag.
                state.go(ChatContactCtaEventSceneFactory(whatsappExperiment, viewContactOnCarouselExperiment ))
                return
            }
            is InvitationSentState -> {
                state.go(ChatContactCtaSceneFactory(isMale(), whatsappExperiment, viewContactOnCarouselExperiment ))
                return
            }
            is InvitationSentState2 -> {
                state.go(InvitationSentScene())
                return
            }
            is CancelledInvitationViewState -> {
                state.go(MemberCanceledSceneFactory())
                return
            }
            is AcceptState -> {
                // An AcceptState is split by isExpired(): an expired one gets the expired connect
                // card, and any other gets the plain AcceptScene.
                if (state.isExpired()) {
                    state.go(ExpiredEventConnectSceneFactory())
                } else {
                    state.go(AcceptScene())
                }
                return
            }
            is DeclinedInvitationDetailViewState -> {
                state.go(MemberDeclinedScene(isMale()))
                return
            }
            is AcceptedMemberViewState -> {
                state.go(EventAcceptedFactory())
                return
            }
            is AccessViewState2 -> {
                state.go(AcceptedByProfileScene())
                return
            }
            is DeclinedInvitationViewState -> {
                state.go(ProfileDeclinedSceneFactory(isMale()))
                return
            }
            is BlockedMemberViewState -> {
                state.go(MemberBlockedSceneFactory(isMale()))
                return
            }
            is BasicViewState -> {
                state.go(MemberHiddenScene())
                return
            }
            is CancelledViewState -> {
                state.go(ProfileCancelledScene(isMale()))
                return
            }
            is SameGenderViewState -> {
                state.go(SameGenderEventSceneFactory())
                return
            }

            is AcceptedMemberChatViewState -> {
                state.go(EventAcceptedCtaFactory())
                return
            }

            is HiddenMemberState -> {
                state.go(ProfileHiddenSceneFactory(isMale()))
                return
            }

            is BindingViewState ->{
                // BindingViewState is an import alias for ExpiredMemberViewState, so this branch
                // handles that state.
                state.go(ViewStateBindingFactory())
                return
            }
        }

    }
}
