/*
 * Inflates the remind button scene for an InvitationSentState, wires its click to send a reminder,
 * and as a ConnectAnimator later starts the binding's transition using the shared animation lock.
 * find must run before animate, because animate reads the binding that find assigns.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.android.utils.ZalvaraUtils
import app.relationship.cta.ConnectAnimator
import databinding.RemindBinding
import viewstate.InvitationSentState
import viewstate.ReminderMessage

/**
 * animLock may be null; animate then does nothing.
 */
class RemindButtonView(private val animLock : LockHolder?) : SceneFinder<InvitationSentState>, ConnectAnimator{

    /**
     * Assigned only in find; calling animate earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RemindBinding
    /**
     * Records whether the button was pressed; passed to startTransition when animating.
     */
    private var clicked = false

    private fun bindRemindClick(button: Button, viewState: ReminderMessage) = button.setOnClickListener{
        // Clicks that isDoubleClicked reports as repeated are ignored; the !! throws if it returns
        // null.
        if(ZalvaraUtils.isDoubleClicked()!!){
            return@setOnClickListener
        }
        viewState.run {
            // clicked is set before remind() runs, so a later animate sees it as true.
            clicked = true
           this.remind()
        }
    }

    override fun animate() {
      animLock?.apply {
          // Inside apply, this is the LockHolder, which startTransition receives together with the
          // click flag.
          binding.startTransition(clicked, this)
      }
    }

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
       // The binding is kept in the field so animate can reach it; attachToRoot is false, so the
       // caller adds the view.
       binding = RemindBinding.inflate(LayoutInflater.from(context),sceneRoot,false)
            bindRemindClick(binding.btnRemind, viewState)
        return binding

    }

}
