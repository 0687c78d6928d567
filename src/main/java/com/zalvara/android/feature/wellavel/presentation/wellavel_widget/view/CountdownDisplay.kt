package com.zalvara.android.feature.wellavel.presentation.wellavel_widget.view

/** A countdown as two-digit hours, minutes and seconds. */
data class CountdownDisplay(val hours: String, val minutes: String, val seconds: String)
