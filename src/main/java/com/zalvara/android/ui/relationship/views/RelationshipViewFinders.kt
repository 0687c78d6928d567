package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/** The finders that pick a relationship card's layout for a view state. */
object RelationshipViewFinders {
    /** Inflates and binds the card for [viewState]; the caller attaches it to sceneRoot. */
    interface ViewFinder<T> {
        fun find(context: Context, viewState: T, sceneRoot: ViewGroup): ViewDataBinding
    }
}
