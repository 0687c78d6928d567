package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SameGenderCtaBinding
import com.assameseshaadi.android.R
import viewstate.HiddenMemberState

/**
 * The profile is hidden: no CTA, only a header and a message worded for the other profile's
 * gender (a male member reads about her).
 */
class HiddenMemberViewFinder(val isMale: Boolean) : BaseRelationshipViewManager.SceneFinder<HiddenMemberState> {

    override fun find(context: Context, viewState: HiddenMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        binding.headerText.text = context.getString(R.string.cta_header_profile_hidden)
        binding.messageText.text = context.getString(if (isMale) R.string.cta_message_profile_hidden_female else R.string.cta_message_profile_hidden_male)
        return binding
    }
}
