package locationsearch

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import javax.inject.Inject

/**
 * Finds places by name for the near-me search, through the platform's [Geocoder]. A prediction's
 * place id is the index of its address in the last search, so [place] resolves it without another
 * lookup.
 */
open class PlaceSearch @Inject constructor(private val context: Context) {

    private var lastResults: List<Address> = emptyList()

    /** Up to [MAX_RESULTS] places named like [query]; nearest to [near] first when it is given. */
    @Suppress("DEPRECATION")
    open fun predictions(query: String, near: Location?): List<AutocompletePrediction> {
        if (!Geocoder.isPresent()) return emptyList()
        val found = try {
            Geocoder(context).getFromLocationName(query, MAX_RESULTS).orEmpty()
        } catch (e: java.io.IOException) {
            emptyList()
        }
        lastResults = if (near == null) found else found.sortedBy { distance(near, it) }
        return lastResults.mapIndexed { index, address -> AddressPrediction(index.toString(), describe(address)) }
    }

    /** The place a prediction of the last search stands for; null when it is not from it. */
    open fun place(prediction: AutocompletePrediction): Place? {
        val address = prediction.placeId.toIntOrNull()?.let { lastResults.getOrNull(it) } ?: return null
        return Place.builder()
            .setId(prediction.placeId)
            .setName(address.locality ?: address.featureName ?: describe(address))
            .setLatLng(if (address.hasLatitude() && address.hasLongitude()) LatLng(address.latitude, address.longitude) else null)
            .build()
    }

    private fun describe(address: Address): String =
        (0..address.maxAddressLineIndex).mapNotNull { address.getAddressLine(it) }.joinToString(", ")
            .ifEmpty { listOfNotNull(address.locality, address.adminArea, address.countryName).joinToString(", ") }

    private fun distance(from: Location, to: Address): Float {
        if (!to.hasLatitude() || !to.hasLongitude()) return Float.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    private class AddressPrediction(private val id: String, private val text: String) : AutocompletePrediction() {
        override fun getPlaceId(): String = id
        override fun getFullText(matchStyle: CharacterStyle?): CharSequence = text
    }

    companion object {
        const val MAX_RESULTS = 5
    }
}
