/*
 * Immutable screen state. Selections are a set, so duplicate keys collapse, and the selection cap
 * defaults to 20.
 */
package app.screen

import content.ModelItem

data class UIState(
    val loading: Boolean = false,
    val items: List<ModelItem> = emptyList(),
    val title: String = "",
    val selections: Set<String> = emptySet(),
    val maxSelectionsAllowed: Int = 20,
)
