/*
 * Inflates SimpleCtaBinding without attaching it to sceneRoot and binds the BasicViewState, so
 * every BasicViewState gets the same layout and only the bound state decides what it shows.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.SimpleCtaBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import viewstate.BasicViewState

class SimpleCtaViewFinder : BaseRelationshipViewManager.SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return SimpleCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
        }
    }
}
