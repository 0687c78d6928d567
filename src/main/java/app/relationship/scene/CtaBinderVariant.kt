/*
 * Chooses and inflates the data-binding layout for an AcceptState scene: a premium state always
 * gets ExpiryBannerBinding, and otherwise FREE_ACCESS gets FreeExpiryBinding and every other
 * access type gets DefaultExpiryBinding. Each layout is inflated unattached and is given the state
 * before it is returned.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DefaultExpiryBinding
import databinding.ExpiryBannerBinding
import databinding.FreeExpiryBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AcceptState

class CtaBinderVariant(isMale: Boolean): BaseRelationshipViewManager.SceneFinder<AcceptState>{

    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        return when{
            // Premium is tested before accessType, so a premium FREE_ACCESS state still gets the
            // banner.
            viewState.isPremium() -> {
                // Passing false keeps the view out of sceneRoot, which only supplies layout
                // params, so the caller must attach it.
                ExpiryBannerBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                    state = viewState
                }
            }
            else -> {
                when(viewState.accessType){
                    AccessType.FREE_ACCESS -> {
                        FreeExpiryBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                            state = viewState
                        }
                    }
                    else -> {
                        DefaultExpiryBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                            state = viewState
                        }
                    }
                }
            }
        }
    }

}
