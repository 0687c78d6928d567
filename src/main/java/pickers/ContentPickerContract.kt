package pickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks one image with the system picker; the input is unused (one image). Empty when cancelled. */
class ContentPickerContract : ActivityResultContract<Int, List<Uri>>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
        if (resultCode == Activity.RESULT_OK) listOfNotNull(intent?.data) else emptyList()
}
