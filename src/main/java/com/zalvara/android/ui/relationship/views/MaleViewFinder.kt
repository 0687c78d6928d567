/*
 * Inflates the male profile layout without attaching it to sceneRoot, gives it the
 * declined-invitation view state and returns it, with no branching.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MaleProfileBinding
import viewstate.DeclinedInvitationDetailViewState

class MaleViewFinder(val male:Boolean) : BaseRelationshipViewManager.SceneFinder<DeclinedInvitationDetailViewState> {
    override fun find(context: Context, viewState: DeclinedInvitationDetailViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = MaleProfileBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.viewState = viewState
        // isMale comes from the constructor flag, not from the view state.
        binding.isMale = male
        return binding
    }
}
