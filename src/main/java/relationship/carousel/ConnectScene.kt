/*
 * Inflates the connect card for a CachedViewState and binds the state to it. Its listener makes
 * each tap set up the connect sound and then ask the state to connect.
 */
package relationship.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.ConnectCardLayout
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.android.utils.SoundUtils
import viewstate.CachedViewState

class ConnectScene : SceneFinder<CachedViewState>
{
    override fun find(
        context: Context,
        viewState: CachedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return ConnectCardLayout.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setListener(object : Listener {
                // SoundUtils is constructed with the connect button sound before
                // viewState.connect() is called, so the sound is set up even if connecting then
                // fails.
                override fun run() {
                    SoundUtils(context, R.raw.connect_button_sound)
                    viewState.connect()
                }
            })
        }
    }
}
