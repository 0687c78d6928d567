package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import viewstate.CtaViewState

/** The binders that turn a relationship view state into its layout. */
object RelationshipViewFinders {

    /**
     * find always gives a fresh binding; findCached may give one kept from earlier, and by
     * default is find.
     */
    interface ViewFinder<T : CtaViewState> : BaseRelationshipViewManager.SceneFinder<T> {
        object ViewFinderDefaults {
            fun <T : CtaViewState> findCachedDefault(
                finder: ViewFinder<T>, context: Context, viewState: T, group: ViewGroup
            ): ViewDataBinding = finder.find(context, viewState, group)
        }

        override fun find(context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding

        override fun findCached(context: Context, viewState: T, group: ViewGroup): ViewDataBinding? =
            ViewFinderDefaults.findCachedDefault(this, context, viewState, group)
    }
}
