/*
 * ViewEvent wrapping a single Overlay value, compared by value as a data class.
 */
package app.matches.swipe

import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay

data class ShowCardOverlay(val overlay: Overlay): ViewEvent()
