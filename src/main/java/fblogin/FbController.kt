package fblogin

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * Facebook sign-in of the home screen (photo import). Facebook's SDK, a sign-in service, is not
 * part of this build: this stand-in has no session to open, so a result under Facebook's request
 * code reports that sign-in did not happen ([onLoggedOut]) and nothing else is read.
 */
class FbController(
    private val activity: WeakReference<Activity>,
    private val onLoggedOut: () -> Unit,
    @Suppress("UNUSED_PARAMETER") permissions: List<String>?,
    @Suppress("UNUSED_PARAMETER") source: String?,
) {
    /** Takes the activity results meant for Facebook's sign-in. */
    inner class CallbackManager {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            if (requestCode != FACEBOOK_REQUEST_CODE || activity.get() == null) return false
            onLoggedOut()
            return true
        }
    }

    val callbackManager = CallbackManager()

    companion object {
        /** The request code that Facebook's sign-in screen answers under. */
        const val FACEBOOK_REQUEST_CODE = 64206
    }
}
