package stackcard

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import databinding.StackCardActionsBinding
import relationship.RelationshipViewModel
import viewstate.CtaViewState

/**
 * The relationship area of a matches stack card: whatever the relationship, it shows the stack's
 * Not now and Connect, which act as the swipes do and go to the card through its listener.
 */
class StackRelationshipViewManager(
    activity: Activity,
    relationshipViewModel: RelationshipViewModel,
    currentUserGender: GenderEnum
) : BaseRelationshipViewManager(activity, relationshipViewModel, currentUserGender) {

    private var onStackCardAction: ((InternalStackCardAction) -> Unit)? = null

    fun setOnStackCardActionListener(listener: (InternalStackCardAction) -> Unit) {
        onStackCardAction = listener
    }

    override fun onStateChanged(state: CtaViewState?) {
        state?.go(StackActionsFinder())
    }

    private inner class StackActionsFinder : SceneFinder<CtaViewState> {
        override fun find(context: Context, viewState: CtaViewState, sceneRoot: ViewGroup): ViewDataBinding =
            StackCardActionsBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.btnIgnore.setOnClickListener { onStackCardAction?.invoke(InternalStackCardAction.IGNORE) }
                it.btnConnect.setOnClickListener { onStackCardAction?.invoke(InternalStackCardAction.CONNECT) }
            }
    }
}
