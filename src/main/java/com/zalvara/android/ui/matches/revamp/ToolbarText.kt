/*
 * Holds a toolbar title and an optional, nullable subtitle.
 */
package com.zalvara.android.ui.matches.revamp

data class ToolbarText(
    val title: String,
    val subtitle: String?
)
