/*
 * Picks one of four data-binding layouts for an access view state and inflates it. It checks the
 * restricted flag first, then the access type, and falls back to a default layout. Whichever
 * binding is chosen gets the state and is returned without being attached to the scene root.
 */
package app.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.AccessRestrictedBinding
import databinding.DefaultBinding
import databinding.FreeAccessBinding2
import databinding.RecentlyJoinedBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.AccessViewState

class AccessTypeViewBinder : SceneFinder<AccessViewState> {
    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // isRestricted is compared with true, so null and false both fall through to the
        // access-type checks. A restricted state gets the restricted layout whatever its access
        // type.
        if (viewState.isRestricted == true) {
            // run is inline, so the return inside it leaves find itself and skips the checks
            // below.
            AccessRestrictedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).run {
                this.viewState = viewState
                return this
            }
        }

        if(viewState.accessType == AccessType.FREE_ACCESS) {
            FreeAccessBinding2.inflate(LayoutInflater.from(context), sceneRoot, false).run {
                this.viewState = viewState
                return this
            }
        }

        if(viewState.accessType == AccessType.RECENTLY_JOINED) {
            RecentlyJoinedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).run {
                this.viewState = viewState
                return this
            }
        }

        // Reached for any access type other than FREE_ACCESS or RECENTLY_JOINED.
        DefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false).run {
            this.viewState = viewState
            return this
        }
    }
}
