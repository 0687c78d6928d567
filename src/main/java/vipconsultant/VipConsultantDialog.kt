package vipconsultant

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import com.zalvara.android.data.network.models.MiniProfileData

/** Tells a VIP member that the relationship consultant will call about the profile. */
class VipConsultantDialog(private val context: Context, private val profile: MiniProfileData) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.vip_consultant_title)
            .setMessage(context.getString(R.string.vip_consultant_message, profile.display_name))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
