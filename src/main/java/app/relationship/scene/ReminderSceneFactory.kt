/*
 * Inflates the reminder-sent scene and fills its subtitle from a string resource plus a partner
 * word read from preferences.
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
import viewstate.InvitationSentState2

class ReminderSceneFactory : SceneFinder<InvitationSentState2> {

    /**
     * Holds the binding from the latest find call, and each call replaces it. Reading it before
     * the first call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReminderBinding

    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        binding = ReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        // The subtitle text is set directly on the view and does not go through data binding.
        binding.textViewSubtitle.text =
            context.getString(
                R.string.inbox_subtitle_reminder_sent, PreferenceManager.getHeShepartner(context)
            )
        return binding
    }
}
