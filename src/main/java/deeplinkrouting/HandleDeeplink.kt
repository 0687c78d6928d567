package deeplinkrouting

import androidx.appcompat.app.AppCompatActivity
import app.deeplink.handleDeeplinkNew
import bi0.Base64Helper
import ci0.ProcessDeeplink
import com.zalvara.android.utils.AppCoroutineDispatchers

/** The home screen's entry to the deep-link handler: resolves [activity]'s intent link and runs its actions. */
fun handleDeeplink(
    activity: AppCompatActivity,
    appCoroutineDispatchers: AppCoroutineDispatchers,
    processDeeplink: ProcessDeeplink,
    autoHandle: Boolean,
    base64: Base64Helper,
    onCompleted: () -> Unit
) = activity.handleDeeplinkNew(appCoroutineDispatchers, processDeeplink, autoHandle, base64, onCompleted)
