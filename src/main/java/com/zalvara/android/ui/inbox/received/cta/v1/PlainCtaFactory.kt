/*
 * Builds the plain call-to-action card for an accept state. find inflates a PlainCtaBinding
 * detached from sceneRoot and binds the one AcceptState object as both view state and CTA text
 * holder.
 */
package com.zalvara.android.ui.inbox.received.cta.v1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.PlainCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipViewFinders
import viewstate.AcceptState

class PlainCtaFactory : RelationshipViewFinders.ViewFinder<AcceptState> {

    override fun find(context: Context, viewState: AcceptState, sceneRoot: ViewGroup): ViewDataBinding {
        return PlainCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setCtaTextHolder(viewState)
        }
    }
}
