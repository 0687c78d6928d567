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
import org.robolectric.RuntimeEnvironment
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

    /**
     * Points the app at [backend] in experiment bucket B, gives [member] a phone number and password with [facts], starts
     * the app signed out, logs in from the splash's login and starts the home it opens.
     */
    fun signInFromSplashInBucketB(backend: StubBackend, member: String, facts: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        PreferenceUtil.getInstance(app).getPreference().edit().clear().commit()
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString("default", "B").commit()
        backend.table("member_contacts")["9820012345"] = member
        backend.table("passwords")[member] = "secret12"
        backend.table("member_facts")[member] = facts
        val main = start()
        waitFor { main.isFinishing }
        val splash = Robolectric.buildActivity(AchievementSplashActivity::class.java, shadowOf(main).nextStartedActivity).also { started += it }.setup().get()
        splash.requireViewById<View>(R.id.btn_morph_login).performClick()
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, shadowOf(splash).nextStartedActivity).also { started += it }.setup().get()
        login.requireViewById<EditText>(R.id.ed_username).setText("9820012345")
        login.requireViewById<EditText>(R.id.ed_password).setText("secret12")
        login.requireViewById<View>(R.id.btn_login).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return start(shadowOf(login).nextStartedActivity)
    }

    fun end() = started.forEach { runCatching { it.pause().stop().destroy() } }
}
