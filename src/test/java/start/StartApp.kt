/*
 * Launches one activity of the app under Robolectric against the stub backend and reports what it
 * shows. System properties choose the activity, the intent's data and extras, a signed-in member
 * and an optional push. The push path runs the real listener and intent service, then launches
 * whatever the shown notification's tap would open. After launch the main looper runs for three
 * seconds of real time; then the view tree is printed and the window drawn into a PNG. The backend
 * is stopped in finally, even when a step throws.
 */
package start

import com.facebook.internal.FacebookInitProvider
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.zalvara.android.service.fcm.FcmIntentService
import com.zalvara.android.service.fcm.ZalvaraFcmListenerService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.backend.StubBackend
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (README): with the stub backend running, launches the
 * launcher activity, or -Dstart.activity=CLASS, with -Dstart.uri=DEEP_LINK and
 * -Dstart.extras=key=value,key=value (-Dstart.intextras for whole numbers) and a member signed in
 * with -Dstart.member=LOGIN, or from the tap on the notification of a push (-Dstart.push=JSON, the
 * message's notification_data) delivered to the push listener; once the screen has settled, prints the view tree with ids and texts
 * and writes the window to -Dstart.png (target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Started before anything else so its base URL can be written into the app's settings
        // below.
        val backend = Backend.start()
        // Android starts the manifest's content providers at launch; Robolectric leaves them out.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.assameseshaadi.android.FacebookInitProvider")
        try {
            // commit writes synchronously, so the URL is in place before the activity reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences(app.di.AppGraphModule.SETTINGS, android.content.Context.MODE_PRIVATE)
                .edit().putString(app.di.AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
            // A missing or blank property leaves no member signed in.
            System.getProperty("start.member")?.takeIf { it.isNotBlank() }?.let {
                val prefs = com.zalvara.android.data.preference.PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
                prefs.setPreference("memberlogin", it)
                prefs.setPreference("abc", "start-session")
                // The value stored locally under abc is mapped to the member in the backend's
                // sessions table, so both sides hold the same session.
                backend.table("sessions")["start-session"] = it
            }
            val activity = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
                ?: "com.zalvara.android.ui.main.MainActivity"
            // var because a push replaces this intent with the notification's.
            var intent = Intent(Intent.ACTION_MAIN)
            intent.setClassName(RuntimeEnvironment.getApplication(), activity)
            System.getProperty("start.uri")?.takeIf { it.isNotBlank() }?.let {
                // A deep link turns the launch into ACTION_VIEW with the URI as data.
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(it)
            }
            // Each comma-separated piece is split at its first '='; pieces without '=' are
            // skipped. For example a=1,b=x=y gives a="1" and b="x=y", so values may contain '='
            // but not commas.
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            // Same parsing, but toInt throws on any value that is not a whole number, which fails
            // the run.
            System.getProperty("start.intextras")?.split(',')?.filter { '=' in it }?.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('=').toInt())
            }
            // The listener receives a message whose only data is the JSON under notification_data.
            System.getProperty("start.push")?.takeIf { it.isNotBlank() }?.let { push ->
                Robolectric.buildService(ZalvaraFcmListenerService::class.java).create().get()
                    .onMessageReceived(RemoteMessage(Bundle().apply { putString("notification_data", push) }))
                // Robolectric records started services instead of running them; this takes them in
                // order until it finds the intent service's. generateSequence stops at the first
                // null, and first throws if nothing matched.
                val service = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component?.className == FcmIntentService::class.java.name }
                // Runs the intent service's handler on this thread with the recorded intent.
                Robolectric.buildIntentService(FcmIntentService::class.java, service).create().handleIntent()
                // The last posted notification is taken to be the push's.
                val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
                println("Notification: ${shown.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${shown.extras.getCharSequence(Notification.EXTRA_TEXT)}")
                // From here the launch uses the intent saved in the notification's PendingIntent.
                intent = shadowOf(shown.contentIntent).savedIntent
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component?.className ?: activity) as Class<android.app.Activity>
            // setup drives the activity through create, start, post-create, resume and visible.
            val started = Robolectric.buildActivity(type, intent).setup().get()
            // Runs the main looper for three seconds of wall time, sleeping between passes, so
            // results posted back from network threads get handled.
            val settled = System.currentTimeMillis() + 3000
            while (System.currentTimeMillis() < settled) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Robolectric records an activity the screen started but does not launch it; this
            // reports it.
            shadowOf(started).nextStartedActivity?.let { println("Opened ${it.component?.className ?: it}") }
            val root = started.window.decorView
            println("Started $activity against ${backend.baseUrl()}")
            print(root, "")
            val png = File(System.getProperty("start.png") ?: "target/start.png")
            // coerceAtLeast(1) because createBitmap throws on a zero width or height, which a
            // window that was never laid out has.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 is ignored.
            FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Wrote ${png.absolutePath}")
        } finally {
            backend.stop()
        }
    }

    /**
     * Prints one line per view, depth-first, indenting children two spaces: class name, #id when
     * the id has a resource name, quoted text for non-empty TextViews, and (hidden) for any view
     * not VISIBLE.
     */
    private fun print(view: View, indent: String) {
        // getResourceEntryName throws for ids that have no resource entry; runCatching turns that
        // into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$shown")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
