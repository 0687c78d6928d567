/*
 * Chooses and inflates the layout for an AcceptState scene: premium states get ExpiredBinding,
 * FREE_ACCESS gets FreeAccessBinding and every other access type gets DefaultAccessBinding. The
 * branch order matches CtaBinderVariant, but the layouts differ. Each binding is given the state
 * before it is returned unattached.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DefaultAccessBinding
import databinding.ExpiredBinding
import databinding.FreeAccessBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class SimpleCtaBinder(isMale: Boolean): BaseRelationshipViewManager.SceneFinder<AcceptState>{


    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        return when{
            // Premium is checked first, so accessType only matters for non-premium states.
            viewState.isPremium() -> {
                ExpiredBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                    state = viewState
                }
            }
            else -> {
                when(viewState.accessType){
                    AccessType.FREE_ACCESS -> {
                        FreeAccessBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                            state = viewState
                        }
                    }
                    else -> {
                        // This is the fallback for all access types except FREE_ACCESS.
                        DefaultAccessBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                            state = viewState
                        }
                    }
                }
            }
        }
    }
}
