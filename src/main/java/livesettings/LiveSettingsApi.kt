/*
 * Both calls address the member by login in the path and answer with a Settings.
 */
package livesettings

import com.zalvara.android.feature.wellavel.data.wellavel_settings.network.model.Settings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's live-event reminder settings of a member. */
interface LiveSettingsApi {
    @GET("api/wellavel/{memberlogin}/settings")
    suspend fun getSettings(@Path("memberlogin") memberLogin: String): Settings

    /**
     * Sends the whole settings object as the body; no partial update.
     */
    @PUT("api/wellavel/{memberlogin}/settings")
    suspend fun saveSettings(@Path("memberlogin") memberLogin: String, @Body settings: Settings): Settings
}
