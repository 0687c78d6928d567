package placesearch

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** The place search dialog; its host hears the chosen place or the search being cancelled. */
class LocationSearchDialog {
    interface Listener {
        fun onPlaceSelected(place: AutocompletePrediction)
        fun onLocationSearchCancelled()
    }
}
