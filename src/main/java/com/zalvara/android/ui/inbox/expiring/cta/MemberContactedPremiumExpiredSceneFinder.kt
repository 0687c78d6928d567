/*
 * Inflates the expired-contact layout for a premium member and, as a ConnectAnimator, plays its
 * remind animation when asked. A tap on the remind button sets isClicked and calls the premium
 * remind handler. animate then passes that flag and the shared lock to startAnimation, so the
 * sequence plays only after a tap. find must run before animate, because animate reads the
 * lateinit binding.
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
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.ZalvaraUtils
import viewstate.InvitationSentState
import viewstate.PremiumRemindClickHandler

class MemberContactedPremiumExpiredSceneFinder(val animationLock: LockHolder) :
    BaseRelationshipViewManager.SceneFinder<InvitationSentState>, ConnectAnimator {

    private var isClicked = false
    lateinit var binding: MemberContactedVipExpiredBinding

    private fun connectClickIs(connect: Button, viewState: PremiumRemindClickHandler) {
        connect.setOnClickListener {
            // A tap that isDoubleClicked flags is dropped, and isClicked and the handler are left
            // untouched.
            if (ZalvaraUtils.isDoubleClicked()) return@setOnClickListener
            isClicked = true
            viewState.onPremiumRemindClicked()
        }
    }


    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)

        binding = MemberContactedVipExpiredBinding.inflate(inflater, sceneRoot, false)
        val connect = binding.btnRemind
        connectClickIs(connect, viewState)

        return binding

    }

    override fun animate() {
        binding.startAnimation(isClicked, animationLock)
    }
}
