package sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.di.InjectorHolder
import com.zalvara.android.MyApplication
import com.zalvara.android.data.preference.PreferenceUtil
import homecounts.FetchHomeScreenCounts
import homecounts.HomeScreenCountsParams
import org.greenrobot.eventbus.EventBus

/**
 * Brings the home screen's data up to date once it is up: fetches all of its counts off the main
 * thread, then posts the app's count model on the main thread, where the badges (the EventBus
 * subscribers of CountModel) update.
 */
object AppDataSync {
    fun schedule(context: Context) {
        val fetch = FetchHomeScreenCounts(InjectorHolder.injector.getRetrofitClient(), PreferenceUtil.getInstance(context.applicationContext))
        Thread {
            fetch.execute(HomeScreenCountsParams(""))
            Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(MyApplication.getCountModel()) }
        }.start()
    }
}
