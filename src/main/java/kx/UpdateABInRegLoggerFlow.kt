package kx

import com.zalvara.android.data.preference.IPreferenceHelper
import fm0.RegInputDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import javax.inject.Inject

/**
 * Writes the registration session's experiment bucket into the registration's logger on the
 * server, so the steps after registration see the member's buckets. Nothing is sent without a
 * logger or a session; a failed request is not retried.
 */
class UpdateABInRegLoggerFlow @Inject constructor(
    retrofit: Retrofit,
    private val prefs: IPreferenceHelper,
    private val regInputDataHolder: RegInputDataHolder
) {
    private val service = retrofit.create(Service::class.java)

    /** Returns once the server answered (or the request failed). */
    suspend fun awaitUpdate() {
        val regLogger = prefs.getRegLogger() ?: return
        val metaData = regInputDataHolder.current() ?: return
        withContext(Dispatchers.IO) {
            runCatching {
                service.update(
                    mapOf(
                        "reg_logger" to regLogger,
                        "session_id" to metaData.sessionId,
                        "bucket" to metaData.experiments.name
                    )
                ).execute()
            }
        }
    }

    private interface Service {
        @FormUrlEncoded
        @POST("/api/registration/experiments")
        fun update(@FieldMap params: Map<String, String>): Call<Void>
    }
}
