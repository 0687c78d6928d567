package dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/** Lists a profile's links (e.g. its horoscope chart) under [title]; a tapped link opens in the browser. */
class ProfileLinksDialog(
    private val activity: Activity,
    private val links: List<String>,
    private val title: String,
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(links.toTypedArray()) { _, which ->
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(links[which])))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            .show()
    }
}
