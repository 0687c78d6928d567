/*
 * Builds the card for an AccessViewState, choosing between a recently-joined layout and the
 * ordinary connect card by the state's accessType. Both layouts get the state and an identical
 * listener that sets up the connect sound and then calls connect(), so a tap behaves the same on
 * either card.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ConnectCardLayout
import bindings.RecentlyJoinedCardLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.android.utils.SoundUtils
import viewstate.AccessViewState

class RecentlyJoinedScene : SceneFinder<AccessViewState>
{
    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Only an exact match on AccessType.RECENTLY_JOINED picks the recently joined layout.
        // Every other access type falls to the connect card, the same layout ConnectScene
        // inflates.
        if (viewState.accessType == AccessType.RECENTLY_JOINED){
            return RecentlyJoinedCardLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                setListener(object : Listener {
                    override fun run() {
                        SoundUtils(context, R.raw.connect_button_sound)
                        viewState.connect()
                    }
                })
            }
        }else{
            return ConnectCardLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                setListener(object : Listener {
                    override fun run() {
                        SoundUtils(context, R.raw.connect_button_sound)
                        viewState.connect()
                    }
                })
            }
        }

    }
}
