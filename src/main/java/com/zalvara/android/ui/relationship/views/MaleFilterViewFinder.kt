/*
 * Builds the male-filter scene for a blocked member: inflates MaleFilterBinding detached from
 * sceneRoot, then binds the view state and the isMale flag given at construction.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.MaleFilterBinding
import viewstate.BlockedMemberViewState

class MaleFilterViewFinder(val isMale:Boolean) :BaseRelationshipViewManager.SceneFinder<BlockedMemberViewState> {
    override fun find(context: Context, viewState: BlockedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return MaleFilterBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
            setMale(this@MaleFilterViewFinder.isMale)
        }
    }
}
