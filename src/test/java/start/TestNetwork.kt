/*
 * Supplies the Retrofit client, request headers and member preferences that the network classes
 * under test take, each wrapped in an Experiment that callers open with get().
 */
package start

import com.zalvara.android.data.preference.AppPreferenceHelper
import org.robolectric.RuntimeEnvironment
import provider.Experiment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.backend.MeetEventRoutes
import stub.backend.StubBackend

/** Retrofit on the stub backend and a signed-in member, as the app's graph would provide them. */
object TestNetwork {
    /**
     * Each call builds a new client on the given backend's base URL, with Gson for bodies.
     */
    fun retrofit(backend: StubBackend): Experiment<Retrofit> = Experiment {
        Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    }

    val headers: Experiment<Map<String, String>> = Experiment { mapOf("X-App" to "android") }

    /**
     * Defaults to the stub's member, the login the other fixtures sign in with.
     */
    fun prefs(memberLogin: String = MeetEventRoutes.MEMBER): Experiment<AppPreferenceHelper> = Experiment {
        AppPreferenceHelper(RuntimeEnvironment.getApplication()).apply { setMemberLogin(memberLogin) }
    }
}
