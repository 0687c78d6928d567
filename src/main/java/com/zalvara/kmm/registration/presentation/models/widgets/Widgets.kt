package com.zalvara.kmm.registration.presentation.models.widgets

/** What every registration field widget shows besides its value: whether it is shown and enabled. */
interface WidgetState {
    val isVisible: Boolean
    val isEnabled: Boolean
}

/** A single-choice field: its label, its options, the chosen option (null when none) and its error. */
data class SelectionWidgetData<T>(
    val label: String,
    val options: List<T>,
    val value: T? = null,
    val validationError: String? = null,
    override val isVisible: Boolean = true,
    override val isEnabled: Boolean = true,
) : WidgetState

/** A field of several choices: the chosen options, in the order chosen. */
data class MultiSelectionWidgetData<T>(
    val label: String,
    val options: List<T>,
    val value: List<T> = emptyList(),
    val validationError: String? = null,
    override val isVisible: Boolean = true,
    override val isEnabled: Boolean = true,
) : WidgetState

/** A yes/no field shown as a checkbox. */
data class BooleanWidgetData(
    val label: String,
    val value: Boolean = false,
    override val isVisible: Boolean = true,
    override val isEnabled: Boolean = true,
) : WidgetState

/** A text field; on this page only its label is shown, as the heading. */
data class TextInputWidgetData(
    val label: String,
    val value: String = "",
    val validationError: String? = null,
    override val isVisible: Boolean = true,
    override val isEnabled: Boolean = true,
) : WidgetState
