package photoupload

import retrofit2.Retrofit

/** Provides the photo upload endpoint on the app's API client. */
class PhotoUploadModule {
    fun providePhotoUploadApi(retrofit: Retrofit): PhotoUploadApi = retrofit.create(PhotoUploadApi::class.java)
}
