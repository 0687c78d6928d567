package registration

import retrofit2.Retrofit

/** Provides registration's endpoints on the app's API client. */
class RegistrationApiModule {
    fun provideRegistrationApi(retrofit: Retrofit): RegistrationApi = retrofit.create(RegistrationApi::class.java)
}
