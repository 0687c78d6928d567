/*
 * Shows the reminder scene for an expired VIP invitation and animates it on request. find inflates
 * the layout into the binding field and wires the remind button. animate, from ConnectAnimator,
 * then plays the scene's animation with whether the button was pressed and the shared animation
 * lock.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import app.relationship.cta.ConnectAnimator
import app.relationship.scene.LockHolder
import databinding.MemberContactedVipExpiredBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import com.zalvara.android.utils.ZalvaraUtils
import viewstate.InvitationSentState2
import viewstate.ReminderMessage

class MemberContactedVIPExpiredSceneFinder(val animationLock: LockHolder): SceneFinder<InvitationSentState2>, ConnectAnimator {

    private var isClicked: Boolean = false
    /**
     * Because the field is lateinit, calling animate before any find throws
     * UninitializedPropertyAccessException, and each find replaces it.
     */
    lateinit var binding: MemberContactedVipExpiredBinding

    private fun connectClickIs(button: Button, viewState: ReminderMessage) = button.setOnClickListener {

        // A rapid repeat tap returns here before isClicked or remind is touched.
        if (ZalvaraUtils.isDoubleClicked()) return@setOnClickListener

        // Nothing in this class resets it, so once true it stays true for later animate calls on
        // this instance.
        isClicked = true
        viewState.remind()
    }

    override fun find(context: Context, viewState: InvitationSentState2, sceneRoot: ViewGroup): ViewDataBinding {

        val layoutInflater = LayoutInflater.from(context)
        binding = MemberContactedVipExpiredBinding.inflate(layoutInflater, sceneRoot, false)

        val button = binding.btnRemind
        connectClickIs(button, viewState)

        return binding
    }

    override fun animate() {
        binding.startAnimation(isClicked, animationLock)
    }
}
