package start

import com.zalvara.android.MyApplication
import com.zalvara.android.data.db.RoomAppDatabase
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.utils.ZalvaraUtils

/**
 * The app as the tests run it (robolectric.properties names it). Robolectric starts a new
 * Application for each test in one JVM, but some of the app's singletons are kept per process:
 * RoomAppDatabase's database and PreferenceUtil's preferences, opened for the first test that used
 * them, so a later test stored in and read from an earlier test's; and ZalvaraUtils' last tap time,
 * on a clock that Robolectric restarts for each test, so a later test's first tap could count as a
 * double tap; and Play services' reading of the app's manifest version (zzaf, read once), which a
 * thread of an earlier test could make between two tests' Applications, finding no meta-data, so a
 * later Google sign-in failed as if the manifest had none. Each test's Application starts them afresh.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        RoomAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PreferenceUtil::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ZalvaraUtils::class.java.getDeclaredField("lastClickAt").apply { isAccessible = true }.setLong(null, 0L)
        Class.forName("com.google.android.gms.common.internal.zzaf").getDeclaredField("zzb").apply { isAccessible = true }.setBoolean(null, false)
        super.onCreate()
    }
}
