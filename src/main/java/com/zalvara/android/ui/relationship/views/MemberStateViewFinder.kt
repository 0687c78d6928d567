/*
 * Picks one of three member layouts for a CachedViewState, inflates it without attaching it to
 * sceneRoot and binds the state to it.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MemberDefaultBinding
import databinding.MemberBinding
import databinding.StateMaleBinding
import viewstate.CachedViewState

class MemberStateViewFinder(
    private val male:Boolean
) : BaseRelationshipViewManager.SceneFinder<CachedViewState> {
    /**
     * Order matters: isMale is tested before isOwnProfile, so a state that reports both gets the
     * male layout. The constructor's male flag is passed only to that layout.
     */
    override fun find(context: Context, viewState: CachedViewState, sceneRoot: ViewGroup): ViewDataBinding =
        if(viewState.isMale()) {
            StateMaleBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                isMale = male
            }
        } else if(viewState.isOwnProfile()){
            MemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        } else {
            MemberDefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        }

}
