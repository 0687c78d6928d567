package locationsearch

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** What a place search typed on the near-me screen found. */
sealed class LocationSearchState

/** Places whose names match the typed text, nearest first when the device location is known. */
data class PredictionsState(val predictions: List<AutocompletePrediction>) : LocationSearchState()

/** Nothing matched the typed text. */
object NoResultsState : LocationSearchState()
