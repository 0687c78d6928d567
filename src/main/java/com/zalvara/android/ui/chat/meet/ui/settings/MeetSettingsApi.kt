package com.zalvara.android.ui.chat.meet.ui.settings

import com.zalvara.android.ui.chat.meet.model.VideoSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The backend's video-call settings of a member, and the options they are picked from. */
interface MeetSettingsApi {
    @GET("api/meet/{memberlogin}/video_settings")
    suspend fun getVideoSettings(@Path("memberlogin") memberLogin: String): VideoSettings

    @PUT("api/meet/{memberlogin}/video_settings")
    suspend fun saveVideoSettings(@Path("memberlogin") memberLogin: String, @Body settings: VideoSettings): VideoSettings

    @GET("api/meet/video_settings_config")
    suspend fun getVideoSettingsConfig(): VideoSettingsConfig
}
