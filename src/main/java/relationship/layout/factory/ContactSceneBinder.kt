/*
 * Inflates the binding for a contact scene from an AcceptState, unattached to sceneRoot and given
 * the view state. Stub states get PromptStubBinding, and every other state gets
 * FreeAccessStubBinding, whatever its accessType.
 */
package relationship.layout.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FreeAccessStubBinding
import databinding.PromptStubBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

internal class ContactSceneBinder(whatsappEnabled: Boolean) : BaseRelationshipViewManager.SceneFinder<AcceptState> {

    override fun find(
        context: Context,
        viewState: AcceptState,
        sceneRoot: ViewGroup
    ) = when {
        // isStub is tested before accessType, so it decides the layout for any access type.
        viewState.isStub -> PromptStubBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
        else -> when (viewState.accessType) {
            AccessType.FREE_ACCESS -> FreeAccessStubBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
            else -> FreeAccessStubBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
        }
    }

}
