/*
 * Inflates one of three data-bound CTA layouts for a CachedViewState and binds the state to it;
 * the choice depends only on the state's isActive and isExpiring flags.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ActiveCtaLayoutBinding
import bindings.DefaultCtaLayoutBinding
import bindings.ExpiringCtaLayoutBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CachedViewState

class CtaSceneFinder(isFemaleProfile: Boolean): BaseRelationshipViewManager.SceneFinder<CachedViewState> {

    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Checked in order: a state that is both active and expiring gets the active layout, and
        // one that is neither gets the default layout.
        return when {
            viewState.isActive -> {
                ActiveCtaLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                    it.viewState = viewState
                }
            }
            viewState.isExpiring -> {
                ExpiringCtaLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                    it.viewState = viewState
                }
            }
            else -> {
                DefaultCtaLayoutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                    it.viewState = viewState
                }

            }
        }
    }
}
