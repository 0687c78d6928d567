package blockprofile

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import org.json.JSONObject

/** Told the outcome of the block dialog: [isBlocked] is true when the profile was blocked already (unblock). */
fun interface BlockDialogListener {
    fun onResult(isBlocked: Boolean)
}

/** The profile a block is asked for. */
data class BlockProfileData(val displayName: String)

/** Asks the member to confirm blocking (or, for a blocked profile, unblocking) a profile. */
object BlockProfileDialog {
    fun create(activity: Activity, isBlocked: Boolean?, listener: BlockDialogListener): AlertDialog =
        AlertDialog.Builder(activity)
            .setMessage(if (isBlocked == true) R.string.stack_card_unblock_confirm else R.string.stack_card_block_confirm)
            .setPositiveButton(if (isBlocked == true) R.string.stack_card_unblock else R.string.block) { _, _ ->
                listener.onResult(isBlocked == true)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    /** The block request's properties, as the profile options call sends them. */
    fun createBlockRequest(data: BlockProfileData): String = JSONObject(mapOf("display_name" to data.displayName)).toString()
}
