/*
 * Inflates the expired-contact layout for a free member and wires its remind button, so that a tap
 * sets isClicked and then calls the view state's remind handler.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import databinding.MemberContactedVipFreeExpiredBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.CurrentMemberState
import viewstate.RemindClickHandler

class MemberContactedExpiredSceneFinder: BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

    private var isClicked = false
    /**
     * Holds the layout last inflated by find. Because it is lateinit, reading it before find has
     * run throws.
     */
    lateinit var binding : MemberContactedVipFreeExpiredBinding

    private fun connectClickIs(connect: Button, viewState: RemindClickHandler) {
        connect.setOnClickListener {
            isClicked = true
            viewState.onRemindClicked()
        }
    }

    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val inflater = LayoutInflater.from(context)

        // Inflated with attachToRoot false, so the caller decides when to add it to sceneRoot.
        binding  = MemberContactedVipFreeExpiredBinding.inflate(inflater, sceneRoot, false)
        val connect = binding.btnRemind
        connectClickIs(connect, viewState)

        return binding
    }
}
