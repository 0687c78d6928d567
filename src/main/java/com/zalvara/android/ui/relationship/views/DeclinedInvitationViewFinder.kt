package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SameGenderCtaBinding
import com.assameseshaadi.android.R
import viewstate.DeclinedInvitationViewState

/**
 * The profile declined the member's interest: a header and a message, worded for the other
 * profile's gender (a male member reads about her).
 */
class DeclinedInvitationViewFinder(val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationViewState> {

    override fun find(context: Context, viewState: DeclinedInvitationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        binding.headerText.text = context.getString(if (isMale) R.string.she_declined_your_invitation else R.string.he_declined_your_invitation)
        binding.messageText.text = context.getString(if (isMale) R.string.cta_message_profile_declined_female else R.string.cta_message_profile_declined_male)
        return binding
    }
}
