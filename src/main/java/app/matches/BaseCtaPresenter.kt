package app.matches

import android.content.Context
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.scene.LockHolder
import com.zalvara.android.ui.inbox.received.cta.v1.InboxCtaStateRenderer
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import relationship.RelationshipViewModel
import viewstate.CtaViewState

/**
 * The inbox CTA renderer for presenters that pick their own scenes: every state goes through
 * [setState], which drops it while an animation holds [animLock] and otherwise renders it as the
 * inbox does. Releasing the lock replays the last state received.
 */
open class BaseCtaPresenter(
    context: Context,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    inboxParentActionListener: ActionListener<CtaViewState>,
    parentActionListener: ActionListener<ParentAction>?,
    focUsecase: FocUseCase
) : InboxCtaStateRenderer(
    context, relationshipViewModel, currentUserGender, whatsappCtaExperiment,
    inboxParentActionListener, parentActionListener, focUsecase
) {

    protected val animLock = object : LockHolder {
        private var locked = false

        override fun isLocked() = locked

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
            replay()
        }
    }

    override fun onStateChanged(subState: CtaViewState?) {
        subState?.let { setState(it) }
    }

    /** The inbox's own scene for the state, unless an animation holds the lock. */
    override fun setState(state: CtaViewState) {
        if (!animLock.isLocked()) super.onStateChanged(state)
    }

    override fun stopAnimation() {
        animLock.release()
    }
}
