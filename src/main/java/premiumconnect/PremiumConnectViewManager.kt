package premiumconnect

import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.relationship.views.PremiumMessageDialog
import javax.inject.Inject

/** Shows a premium member's connect or reconnect message dialog over the screen. */
class PremiumConnectViewManager @Inject constructor() {
    fun show(activity: AppCompatActivity, dialog: PremiumMessageDialog) {
        activity.supportFragmentManager.beginTransaction().add(dialog, TAG).commit()
    }

    companion object {
        const val TAG = "Premium Connect"
    }
}
