/*
 * Inflates the reminder-sent layout unattached under the scene root and sets its subtitle. The
 * subtitle comes from a string resource formatted with what PreferenceManager.getHeShepartner
 * returns for this context. The same binding is stored in a property and returned.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.ReminderBinding
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState

class ReminderSentSceneFactory : SceneFinder<InvitationSentState> {

    /**
     * Holds the binding from the latest find call, and each call replaces it. Reading it before
     * the first call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReminderBinding

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        ReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                binding = this
                textViewSubtitle.text = context.getString(
                    R.string.inbox_subtitle_reminder_sent,
                    PreferenceManager.getHeShepartner(context)
                )
            }
        return binding
    }
}
