/*
 * Extends CarouselStateHandler so that three CTA states get expiring-card scenes built with the
 * current isMale() result. Every other state, null included, goes to the parent handler.
 */
package relationship.carousel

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

class GenderAwareCarouselAdapter(context: Context, relationshipViewModel: RelationshipViewModel,
                                 currentUserGender : GenderEnum,
                                 whatsappExperiment : ExperimentBucket,
                                 viewContactOnCarouselExperiment: ExperimentBucket,
                                 listener: ActionListener<ParentAction>?
) : CarouselStateHandler(context, relationshipViewModel, currentUserGender, whatsappExperiment, viewContactOnCarouselExperiment, listener) {

    /**
     * Each call creates a new factory or scene object. The first matching is-branch wins, so if
     * one state type extends another, the branch order decides which card is shown. Null matches
     * no branch and reaches super.
     */
    override fun onStateChanged(state: CtaViewState?) {
        when(state) {
            is CurrentMemberState -> state.go(ExpiringSceneFactory(isMale()))
            is InvitationSentState -> state.go(ExpiringSimpleSceneFactory(isMale()))
            is InvitationSentState2 -> {
                state.go(ExpiringCardScene(isMale()))
            }
            else -> super.onStateChanged(state)
        }
    }

}
