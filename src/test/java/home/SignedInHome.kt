package home

import android.app.Application
import android.content.Context
import android.os.Looper
import app.di.AppGraphModule
import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.PreferenceUtil
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * Points the app at [backend] and signs in SH99999 with a session token. The preferences and the
 * counts are the process's, so what earlier tests left there is cleared first.
 */
fun signInHomeMember(app: Application, backend: StubBackend) {
    app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
        .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
    val prefs = PreferenceUtil.getInstance(app)
    prefs.getPreference().edit().clear().commit()
    MyApplication.getCountModel().dailyReccomendations = 0
    prefs.setPreference("memberlogin", "SH99999")
    prefs.setPreference("abc", "token-1")
}

/** Runs the main looper until [condition] holds, for at most 15 s: the home screen loads on network threads. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
