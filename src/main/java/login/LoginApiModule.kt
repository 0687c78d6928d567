package login

import retrofit2.Retrofit

/** Provides the login endpoints on the app's API client. */
class LoginApiModule {
    fun provideLoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)
}
