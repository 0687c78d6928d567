/*
 * Inflates the remind-button scene for a sent invitation and records whether the remind button was
 * pressed. find must run first, because it creates the binding that animate later uses. Later,
 * animate passes that pressed flag and the lock to the binding's transition, and it does so only
 * when a lock was supplied.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import app.relationship.cta.ConnectAnimator
import databinding.RemindButtonBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.ZalvaraUtils
import viewstate.InvitationSentState2
import viewstate.ReminderMessage

internal class RemindButtonSceneFactory(
    private val lock: LockHolder?
) : BaseRelationshipViewManager.SceneFinder<InvitationSentState2>, ConnectAnimator {

    private var clicked: Boolean = false
    /**
     * Set on every find call. Calling animate with a non-null lock before any find throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RemindButtonBinding

    override fun animate() {
        // With a null lock, animate does nothing at all.
        lock?.let {
            binding.startTransition(clicked, it)
        }
    }

    override fun find(
        context: Context,
        viewState: InvitationSentState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = RemindButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        bindRemindClick(binding.btnRemind, viewState)

        return binding
    }

    private fun bindRemindClick(button: Button, viewState: ReminderMessage) {
        button.setOnClickListener {
            // Clicks that ZalvaraUtils.isDoubleClicked flags are ignored before any state changes.
            if (ZalvaraUtils.isDoubleClicked()) return@setOnClickListener
            // The flag is set before remind() and is never cleared, so once a press passes the
            // check, every later animate call sees true.
            this@RemindButtonSceneFactory.clicked = true

            viewState.remind()

        }
    }


}
