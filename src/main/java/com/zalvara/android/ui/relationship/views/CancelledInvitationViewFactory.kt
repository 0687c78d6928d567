/*
 * Builds the scene for a cancelled invitation. It inflates the shared CTA layout without attaching
 * it to sceneRoot, gives it the view state, and fills the header and message with gendered text.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SameGenderCtaBinding
import com.assameseshaadi.android.R
import viewstate.CancelledViewState

class CancelledInvitationViewFactory(val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState

        // isMale describes the viewer, so both strings describe the other profile. A male viewer
        // gets the she/her title and the female message, and any other viewer gets the he/his
        // title and the male message.
        val title = context.getString(if (isMale) R.string.she_cancelled_her_invitation else R.string.he_cancelled_his_invitation)
        val message = context.getString(if (isMale) R.string.cta_message_profile_cancelled_female else R.string.cta_message_profile_cancelled_male)

        binding.headerText.text = title
        binding.messageText.text = message

        return binding
    }

    override fun findCached(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding? {
        return super.findCached(context, viewState, sceneRoot)
    }
}
