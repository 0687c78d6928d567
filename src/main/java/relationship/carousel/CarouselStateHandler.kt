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
import viewstate.BindingViewState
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
import viewstate.RelationshipViewModel
import viewstate.SameGenderViewState

/**
 * Maps each CTA view state to the scene that renders it. A new scene or factory is built on every
 * state change.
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
    override fun onStateChanged(state: CtaViewState) {

        // Branches are tested top to bottom and the first matching type wins. If one state type
        // extends another listed earlier, the later branch never runs, so reordering can change
        // the scene. The when is not exhaustive, so a state matching no branch is ignored and no
        // scene change happens.
        when (state) {
            is AccessViewState -> {
                go(state, RecentlyJoinedScene())
                return
            }
            is CachedViewState -> {
                go(state, ConnectScene())
                return
            }
            is CurrentMemberState -> {
                // Both experiment buckets are forwarded unchanged. The same pair also goes to the
                // invitation-sent factory below.
                go(state, ChatContactCtaEventSceneFactory(whatsappExperiment, viewContactOnCarouselExperiment ))
                return
            }
            is InvitationSentState -> {
                go(state, ChatContactCtaSceneFactory(isMale(), whatsappExperiment, viewContactOnCarouselExperiment ))
                return
            }
            is InvitationSentState2 -> {
                go(state, InvitationSentScene())
                return
            }
            is CancelledInvitationViewState -> {
                go(state, MemberCanceledSceneFactory())
                return
            }
            is AcceptState -> {
                // Expired accept states use the expired-event factory. Only unexpired ones reach
                // the accept card.
                if (state.isExpired()) {
                    go(state, ExpiredEventConnectSceneFactory())
                } else {
                    go(state, AcceptScene())
                }
                // Both paths return here so nothing after the when runs for an accept state.
                return
            }
            is DeclinedInvitationDetailViewState -> {
                go(state, MemberDeclinedScene(isMale()))
                return
            }
            is AcceptedMemberViewState -> {
                go(state, EventAcceptedFactory())
                return
            }
            is AccessViewState2 -> {
                go(state, AcceptedByProfileScene())
                return
            }
            is DeclinedInvitationViewState -> {
                go(state, ProfileDeclinedSceneFactory(isMale()))
                return
            }
            is BlockedMemberViewState -> {
                go(state, MemberBlockedSceneFactory(isMale()))
                return
            }
            is BasicViewState -> {
                go(state, MemberHiddenScene())
                return
            }
            is CancelledViewState -> {
                go(state, ProfileCancelledScene(isMale()))
                return
            }
            is SameGenderViewState -> {
                go(state, SameGenderEventSceneFactory())
                return
            }

            is AcceptedMemberChatViewState -> {
                go(state, EventAcceptedCtaFactory())
                return
            }

            is HiddenMemberState -> {
                go(state, ProfileHiddenSceneFactory(isMale()))
                return
            }

            is BindingViewState ->{
                // BindingViewState is matched last, so a state that also matches an earlier branch
                // never reaches this one.
                go(state, ViewStateBindingFactory())
                return
            }
        }

    }
}
