package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.ViewGroup
import com.assameseshaadi.android.R
import viewstate.AccessViewState

/**
 * The connect button of the interest CTA: sends the interest through the state's callback and
 * announces it on the scene.
 */
class InterestListener(private val context: Context, private val sceneRoot: ViewGroup) {
    fun onConnect(state: AccessViewState?) {
        state ?: return
        state.connect()
        sceneRoot.announceForAccessibility(context.getString(R.string.invitation_sent))
    }
}
