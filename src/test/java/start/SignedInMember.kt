package start

import android.app.Application
import android.os.Looper
import app.di.AppGraphModule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend
import java.time.Duration

/** Points the app at [backend] and signs in [member], a man who is not premium. */
fun signInMember(app: Application, backend: StubBackend, member: String) {
    app.getSharedPreferences(AppGraphModule.SETTINGS, 0).edit().putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
    AppPreferenceHelper.getInstance(app).apply {
        setMemberLogin(member)
        setMemberInfo(MemberInfo(memberLogin = member, premiumStatus = "false", gender = "Male"))
    }
}

/**
 * Runs the main looper 100 ms at a time until [done] holds, for at most 15 s of real time: screens
 * load on network threads, which a busy machine runs slowly.
 */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
