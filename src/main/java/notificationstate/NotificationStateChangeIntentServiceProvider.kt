package notificationstate

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalvara.android.data.network.RetroFitRestClient
import com.zalvara.android.data.network.models.CommonResponseModel
import com.zalvara.android.utils.builder.NotificationTrackerBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports each change of the member's notification permission for the app while it runs: the
 * system's block-state broadcast is tracked as type "app_settings", state "1" allowed, "2" blocked.
 */
@Singleton
class NotificationStateChangeIntentServiceProvider @Inject constructor(private val context: Context) {

    private var started = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val blocked = intent.getBooleanExtra(NotificationManager.EXTRA_BLOCKED_STATE, false)
            val params = NotificationTrackerBuilder(context).setType("app_settings").setState(if (blocked) "2" else "1").build()
            RetroFitRestClient.getClient().trackNotificationState(params).enqueue(object : Callback<CommonResponseModel> {
                override fun onResponse(call: Call<CommonResponseModel>, response: Response<CommonResponseModel>) {}
                override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {}
            })
        }
    }

    @Synchronized
    fun start() {
        if (started) return
        started = true
        // A broadcast that only the system sends, so the receiver needs no export flag.
        context.registerReceiver(receiver, IntentFilter(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED))
    }
}
