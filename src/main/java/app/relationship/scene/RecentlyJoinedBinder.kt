/*
 * Chooses and inflates the layout for an AccessViewState scene. Premium states get
 * PremiumEntryBinding, and a RECENTLY_JOINED state that is not ignored gets
 * RecentlyJoinedProfileBinding. All other cases share DefaultRelationshipBinding. Every binding is
 * inflated unattached to sceneRoot and is returned with its variables already set.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.DefaultRelationshipBinding
import databinding.PremiumEntryBinding
import databinding.RecentlyJoinedProfileBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.AccessViewState

class RecentlyJoinedBinder(isMale: Boolean): BaseRelationshipViewManager.SceneFinder<AccessViewState>{

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return when{
            // The premium check wins over both accessType and the ignored flag.
            viewState.isPremium() -> {
                PremiumEntryBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                    state = viewState
                }
            }
            else -> {
                when(viewState.accessType){

                    AccessType.RECENTLY_JOINED -> {
                        // An ignored recently-joined profile loses its own layout and falls back
                        // to the same default binding that other access types use.
                        when(viewState.isIgnored()){
                            false -> RecentlyJoinedProfileBinding.inflate(LayoutInflater.from(context),sceneRoot,false).apply {
                                state = viewState
                            }
                            else -> {
                                DefaultRelationshipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {

                                    // DefaultRelationshipBinding takes the whole view state, plus
                                    // the ignored flag as a separate state variable.
                                    this.viewState = viewState
                                    state = viewState.isIgnored()
                                }
                            }
                        }
                    }
                    else -> {
                        // Same binding and variables as the ignored branch above, so a change to
                        // one must be mirrored in the other to keep both paths rendering alike.
                        DefaultRelationshipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {

                            this.viewState = viewState
                            state = viewState.isIgnored()
                        }
                    }
                }
            }
        }
    }
}
