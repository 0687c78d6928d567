package photoupload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Adds a photo to the signed-in member's album; flow names the screen it was added from. */
interface PhotoUploadApi {
    @Multipart
    @POST("/api/photo/upload")
    fun upload(@Part photo: MultipartBody.Part, @Part("flow") flow: RequestBody): Call<ResponseBody>
}
