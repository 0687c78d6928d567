/*
 * Picks the own-profile or other-profile layout from the cached view state, inflates it without
 * attaching it to sceneRoot, and binds the state inside an apply block.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ProfileBinding
import databinding.ProfileOwnBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.CachedViewState

class ProfileSceneFactory : SceneFinder<CachedViewState> {

    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)

        // isOwnProfile is a method call, evaluated again on each find.
        return if (viewState.isOwnProfile()) {
            ProfileOwnBinding.inflate(inflater, sceneRoot, false).apply { setViewState(viewState) }
        } else {
            ProfileBinding.inflate(inflater, sceneRoot, false).apply { setViewState(viewState) }
        }
    }
}
