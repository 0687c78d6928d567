package com.zalvara.android.feature.registration.presentation.model

/** How a dropdown finds the current value among its options: by the option's key or by its label. */
enum class FindSelectionBy { Value, Display }
