package home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.di.AppGraphModule
import com.zalvara.android.MyApplication
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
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

/** The home screens that a test starts, ended after it, so that no window of theirs is laid out in the next test. */
class HomeScreens {
    private val started = mutableListOf<ActivityController<*>>()

    fun start(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()

    /** Starts the app signed out, logs in from the splash's login with [username] and [password], and starts the home it opens. */
    fun signInFromSplash(username: String, password: String): MainActivity {
        val main = start()
        waitFor { main.isFinishing }
        val splash = Robolectric.buildActivity(AchievementSplashActivity::class.java, shadowOf(main).nextStartedActivity).also { started += it }.setup().get()
        splash.requireViewById<View>(R.id.btn_morph_login).performClick()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, shadowOf(splash).nextStartedActivity).also { started += it }.setup().get()
        login.requireViewById<EditText>(R.id.ed_username).setText(username)
        login.requireViewById<EditText>(R.id.ed_password).setText(password)
        login.requireViewById<View>(R.id.btn_login).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return start(shadowOf(login).nextStartedActivity)
    }

    fun end() = started.forEach { runCatching { it.pause().stop().destroy() } }
}
