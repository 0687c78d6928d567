package app.network.providers

import android.content.Context
import com.zalvara.android.data.preference.AppPreferenceHelper
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The network services' common parts. The headers are read from their provider on each call, so a
 * change (a new login) reaches the next request.
 */
class NetworkModule(
    private val context: Context,
    val retrofit: Retrofit,
    private val headersMapProvider: Provider<Map<String, String>>,
    private val appPreferenceHelper: AppPreferenceHelper,
) {
    fun headers(): Map<String, String> = headersMapProvider.get()
}
