/*
 * Shows the reminder scene for an expired invitation in the free variant: find inflates the
 * layout, stores it in binding and makes the remind button call remind on the state.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import databinding.MemberContactedVipFreeExpiredBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.InvitationSentState2
import viewstate.ReminderMessage

class MemberContactedVIPFreeExpiredSceneFinder: SceneFinder<InvitationSentState2> {

    private var isClicked: Boolean = false
    /**
     * Reassigned on every find call, so it holds only the most recently inflated scene.
     */
    lateinit var binding: MemberContactedVipFreeExpiredBinding

    /**
     * Typed as ReminderMessage, so the InvitationSentState2 passed from find must implement it.
     */
    private fun connectClickIs(button: Button, viewState: ReminderMessage) = button.setOnClickListener {

        // Unlike the VIP expired scene, there is no double-click check here, so every tap calls
        // remind.
        isClicked = true
        viewState.remind()
    }

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {

        val layoutInflater = LayoutInflater.from(context)
        binding = MemberContactedVipFreeExpiredBinding.inflate(layoutInflater, sceneRoot, false)

        val button = binding.btnRemind
        connectClickIs(button, viewState)

        return binding
    }
}
