/*
 * Inflates the basic layout without attaching it to sceneRoot, binds the given BasicViewState to
 * it and returns the binding, with no branching.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.BasicBinding
import viewstate.BasicViewState

class BasicViewFinder : BaseRelationshipViewManager.SceneFinder<BasicViewState> {
    override fun find(
        context: Context,
        viewState : BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding =
        BasicBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
}
