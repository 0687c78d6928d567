/*
 * Opens the system content picker for images, with multiple selection on only when more than one
 * image is asked for, and returns the chosen Uris cut to the requested count.
 */
package pickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks up to [input] images with the system picker. Empty when cancelled. */
class MultiContentPickerContract : ActivityResultContract<Int, List<Uri>>() {
    /**
     * Written by createIntent and read by parseResult, so the cap applies only when the same
     * instance parses the result of its own launch.
     */
    private var limit = Int.MAX_VALUE

    override fun createIntent(context: Context, input: Int): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input > 1)
            .also { limit = input }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        // A single pick comes back as data with no clipData and is not capped.
        val clip = intent.clipData ?: return listOfNotNull(intent.data)
        // For example, 5 images chosen with input 3 keep the first 3; a negative input is clamped
        // to 0 and returns none.
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }.take(limit.coerceAtLeast(0))
    }
}
