package registration

import retrofit2.Retrofit

/**
 * Provides registration's endpoints on the app's API client, answering on the main thread (where
 * the registration screens' view models set their state), as Retrofit does on Android; it can't
 * tell that Robolectric's JVM is one.
 */
class RegistrationApiModule {
    fun provideRegistrationApi(retrofit: Retrofit): RegistrationApi {
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        return retrofit.newBuilder().callbackExecutor { main.post(it) }.build().create(RegistrationApi::class.java)
    }
}
