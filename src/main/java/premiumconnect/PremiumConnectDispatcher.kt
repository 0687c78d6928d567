package premiumconnect

import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.model.relationship.PremiumConnect
import com.zalvara.android.model.relationship.PremiumReConnect
import com.zalvara.android.model.relationship.RelationshipEvents
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager

/**
 * Turns a premium connect or reconnect into its message dialog, built by the view manager and
 * shown by the premium connect view manager; any other event is left alone.
 */
object PremiumConnectDispatcher {
    fun dispatch(
        viewManager: BaseRelationshipViewManager,
        event: RelationshipEvents,
        premiumConnectViewManager: PremiumConnectViewManager
    ) {
        val dialog = when (event) {
            is PremiumConnect -> viewManager.getPremiumMessageDialogForConnect(event)
            is PremiumReConnect -> viewManager.getPremiumMessageDialogForReConnect(event)
            else -> return
        }
        premiumConnectViewManager.show(viewManager.mContext as AppCompatActivity, dialog)
    }
}
