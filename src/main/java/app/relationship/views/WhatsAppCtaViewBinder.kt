/*
 * Inflates the invitation-sent layout and sets its two text lines from an experiment bucket and a
 * gender flag. Both values are fixed when the binder is built, so every binding from one instance
 * reads the same.
 */
package app.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.InvitationSentBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.InvitationSentState

class WhatsAppCtaViewBinder(private val isFemale : Boolean, private val whatsAppCtaExperiment : ExperimentBucket): SceneFinder<InvitationSentState> {
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = InvitationSentBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // Bucket B gets its own wording and ignores isFemale. Any other bucket gets the invitation
        // wording with a gendered contact line.
        if (whatsAppCtaExperiment == ExperimentBucket.B) {
            binding.txt1.text = context.getString(R.string.message_sent)
            binding.txt2.text = context.getString(R.string.take_the_next_step)
        } else {
            binding.txt1.text = context.getString(R.string.invitation_sent)
            // isFemale picks between the her and him versions of the contact prompt.
            binding.txt2.text = if (isFemale)  context.getString(R.string.contact_her_directly) else context.getString(R.string.contact_him_directly)
        }
        return binding
    }
}
