package fblogin

import android.app.Activity
import com.facebook.CallbackManager
import java.lang.ref.WeakReference

/**
 * Facebook sign-in of [activity] (photo import): its activity results go to Facebook's
 * [callbackManager], which hands them to the sign-in callbacks registered on it. Facebook's login
 * library is not part of this build, so no sign-in registers one and [onSignedIn] is not reached.
 */
class FbController(
    val activity: WeakReference<Activity>,
    val onSignedIn: () -> Unit,
    val permissions: List<String>?,
    val source: String?,
) {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
}
