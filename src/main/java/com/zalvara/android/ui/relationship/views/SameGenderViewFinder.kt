/*
 * Inflates the same-gender CTA layout without attaching it to sceneRoot, binds the view state and
 * fills its header and message with fixed strings.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.SameGenderCtaBinding
import com.assameseshaadi.android.R
import viewstate.SameGenderViewState

class SameGenderViewFinder : BaseRelationshipViewManager.SceneFinder<SameGenderViewState> {
    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = SameGenderCtaBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.viewState = viewState
        // Both texts come from fixed resources and are set directly on the views, so they do not
        // vary with viewState.
        binding.headerText.text = context.getString(R.string.cta_header_same_gender)
        binding.messageText.text = context.getString(R.string.cta_message_same_gender)
        return binding
    }
}
