/*
 * Inflates the current-member layout for a given state and hands it both the state and a gender
 * flag. The binding is returned without being attached to the scene root.
 */
package app.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.CurrentMemberBinding
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager.SceneFinder
import viewstate.CurrentMemberState
import foc.FocUseCase

class CurrentMemberViewBinder(private val isMale : Boolean, focUsecase: FocUseCase) : SceneFinder<CurrentMemberState> {
    override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = CurrentMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // isMale is fixed when the binder is built, so every binding this instance makes gets the
        // same value.
        binding.currentMemberMale = isMale

        return binding
    }
}
