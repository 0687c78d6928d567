package locationsearch

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The place search of the near-me screen: predictions for the typed text, and the place the
 * member picked, paired with the text of the prediction picked.
 */
class LocationViewModel @Inject constructor(private val placeSearch: PlaceSearch) : ViewModel() {

    private var deviceLocation: Location? = null
    private val predictionsState = MutableLiveData<LocationSearchState>()
    private val selectedPlace = MutableLiveData<Pair<Place, String>>()
    private var searchJob: Job? = null

    fun getPredictionsState(): LiveData<LocationSearchState> = predictionsState

    fun getSelectedPlace(): LiveData<Pair<Place, String>> = selectedPlace

    /** Where the device is; later searches list the nearest places first. */
    fun setDeviceLocation(location: Location) {
        deviceLocation = location
    }

    fun searchPlaces(text: String) {
        val near = deviceLocation
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val predictions = withContext(Dispatchers.IO) { placeSearch.predictions(text, near) }
            predictionsState.value = if (predictions.isEmpty()) NoResultsState else PredictionsState(predictions)
        }
    }

    fun selectPrediction(prediction: AutocompletePrediction) {
        val place = placeSearch.place(prediction) ?: return
        selectedPlace.value = place to prediction.getFullText(null).toString()
    }
}
