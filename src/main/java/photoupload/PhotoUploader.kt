/*
 * Sends photo bytes as a multipart upload and reports each upload two ways: as Started, then
 * Succeeded or Failed, on one LiveData held in the companion and so shared by every instance, and
 * as a boolean to the caller's callback. The Uri overload first reads the bytes through a
 * ContentResolver. When the content cannot be read or is empty, it goes straight to finish, so no
 * Started event and no request happen. Events go out through postValue, so an observer may see
 * only the latest of several quick updates.
 */
package photoupload

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Uploads photos (JPEG bytes) to the member's album and posts each upload's progress to
 * [events], which screens of the same flow follow.
 */
class PhotoUploader @Inject constructor(private val api: PhotoUploadApi) {

    /**
     * Each event carries the flowId that was passed to upload, so one shared stream can report
     * several flows.
     */
    sealed class UploadEvent(val flowId: String) {
        class Started(flowId: String) : UploadEvent(flowId)
        class Succeeded(flowId: String) : UploadEvent(flowId)
        class Failed(flowId: String) : UploadEvent(flowId)
    }

    /**
     * Posts Started before the request is built, then enqueues the call; onResult runs from the
     * call's callback, after finish has posted the outcome.
     */
    fun upload(bytes: ByteArray, flowName: String, flowId: String, onResult: (Boolean) -> Unit) {
        events.postValue(UploadEvent.Started(flowId))
        val part = MultipartBody.Part.createFormData("photo", "photo.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        // A response outside the 2xx range counts as a failure, the same as a network error in
        // onFailure.
        api.upload(part, flowName.toRequestBody("text/plain".toMediaType())).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                finish(flowId, response.isSuccessful, onResult)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                finish(flowId, false, onResult)
            }
        })
    }

    /** Uploads the photo at [uri]; a photo that cannot be read fails at once. */
    fun upload(resolver: ContentResolver, uri: Uri, flowName: String, flowId: String, onResult: (Boolean) -> Unit) {
        val bytes = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        // A null here covers both a null stream and a read exception; empty content is refused
        // too, and no request is sent.
        if (bytes == null || bytes.isEmpty()) {
            finish(flowId, false, onResult)
            return
        }
        upload(bytes, flowName, flowId, onResult)
    }

    /**
     * The outcome event is always posted before onResult is called.
     */
    private fun finish(flowId: String, success: Boolean, onResult: (Boolean) -> Unit) {
        events.postValue(if (success) UploadEvent.Succeeded(flowId) else UploadEvent.Failed(flowId))
        onResult(success)
    }

    companion object {
        /**
         * The events property returns this holder as mutable; uploadEvents returns the same object
         * typed as read-only.
         */
        private val eventData = MutableLiveData<UploadEvent>()

        /** The latest upload's progress, whichever screen started it. */
        @JvmStatic
        val events: MutableLiveData<UploadEvent> get() = eventData

        fun uploadEvents(): LiveData<UploadEvent> = eventData
    }
}
