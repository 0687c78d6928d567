package photorequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import journey.EventJourney
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import javax.inject.Inject
import photo.IPhotoRequestUseCase

/** The photo-request endpoint: the member asks profile {id} to add a photo. */
interface PhotoRequestService {
    @POST("api/photo-request/{member}/{id}")
    suspend fun request(
        @Path("member") member: String,
        @Path("id") id: String,
        @Query("source") source: String,
        @Query("evt_ref") evtRef: String
    ): Response<JsonObject>
}

/**
 * Asks a profile without a visible photo to add one, for the signed-in member. The result is
 * LOADING, then SUCCESS, ERROR with the server's error (e.g. [MessageShortCode.INSUFFICIENT_BALANCE]
 * when no requests are left) or UNSUCCESSFUL when the call failed.
 */
class PhotoRequestUseCase @Inject constructor(retrofit: Retrofit, private val prefs: IPreferenceHelper) : IPhotoRequestUseCase {
    private val service = retrofit.create(PhotoRequestService::class.java)

    object MessageShortCode {
        /** The member has no photo requests left; an upgrade gives more. */
        const val INSUFFICIENT_BALANCE = "insufficient_balance"
    }

    fun sendPhotoRequest(profileId: String, eventJourney: EventJourney): LiveData<Resource<Void>> = liveData {
        emit(Resource.loading(null))
        val response = try {
            service.request(prefs.memberLogin, profileId, eventJourney.source, eventJourney.evtRef)
        } catch (e: java.io.IOException) {
            emit(Resource.error(Resource.Error(message = e.message), status = Status.UNSUCCESSFUL))
            return@liveData
        }
        if (response.isSuccessful) {
            emit(Resource.success(null))
            return@liveData
        }
        val error = response.errorBody()?.string()
            ?.let { runCatching { JsonParser.parseString(it).asJsonObject.getAsJsonObject("error") }.getOrNull() }
        if (response.code() in 400..499 && error != null) {
            emit(Resource.error(Resource.Error(
                error.get("header")?.asString,
                error.get("message")?.asString,
                error.get("message_shortcode")?.asString
            )))
        } else {
            emit(Resource.error(Resource.Error(message = "HTTP ${response.code()}"), status = Status.UNSUCCESSFUL))
        }
    }
}
