package stackscenes

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A full-screen scene shown in place of the profile stack. [rootView] is placed by the host;
 * [release] stops whatever the scene runs (timers, animations) when it is taken down.
 */
interface StackScene {
    val rootView: View
    fun release()
}

/** The plain column of texts and buttons the stack scenes are made of. */
internal class SceneColumn(context: Context) {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.WHITE)
    }

    fun text(value: String, size: Float = 16f): TextView = TextView(root.context).apply {
        text = value
        textSize = size
        gravity = Gravity.CENTER
    }.also { root.addView(it) }

    fun button(label: String, onClick: () -> Unit): Button = Button(root.context).apply {
        text = label
        setOnClickListener { onClick() }
    }.also { root.addView(it) }
}

/** "HH:mm:ss" left until [timestamp] (milliseconds); 00:00:00 once it has passed. */
internal fun timeLeftText(timestamp: Long, now: Long = System.currentTimeMillis()): String {
    val seconds = ((timestamp - now) / 1000).coerceAtLeast(0)
    return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
}
