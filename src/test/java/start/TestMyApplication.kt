package start

import com.zalvara.android.MyApplication
import com.zalvara.android.data.db.RoomAppDatabase

/**
 * The app as the tests run it (robolectric.properties names it). Robolectric starts a new
 * Application for each test in one JVM, but RoomAppDatabase keeps one database per process, opened
 * for the first test that used it: a later test's lists were stored in and read from that earlier
 * test's database. Each test's Application opens its own.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        RoomAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
