package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for runtime permissions on behalf of an activity or a fragment and reports the outcome to
 * one [PermissionListener] (the host itself when it is one, until another is set). Permissions
 * already held are reported as granted without a prompt.
 * The host must pass its onRequestPermissionsResult on to [onRequestPermissionsResult].
 */
class PermissionHelper private constructor(
    private val activity: Activity?,
    private val fragment: Fragment?
) {

    constructor(activity: Activity) : this(activity, null)

    constructor(fragment: Fragment) : this(null, fragment)

    interface PermissionListener {
        fun onPermissionGranted(requestCode: Int)

        /** Denied with "don't ask again", so the system will not show the prompt any more. */
        fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int)
    }

    private var listener: PermissionListener? = (activity ?: fragment) as? PermissionListener

    fun setPermissionListener(listener: PermissionListener?) {
        this.listener = listener
    }

    /** Drops the listener, so no result reaches a host that is going away. */
    fun release() {
        listener = null
    }

    private fun hostActivity(): Activity? = activity ?: fragment?.activity

    fun isGranted(permission: String): Boolean {
        val context = hostActivity() ?: return false
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        val missing = permissions.filterNot { isGranted(it) }
        if (missing.isEmpty()) {
            listener?.onPermissionGranted(requestCode)
            return
        }
        if (fragment != null) {
            fragment.requestPermissions(missing.toTypedArray(), requestCode)
        } else if (activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isEmpty()) return
        val rejected = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
        }
        if (rejected.isEmpty()) {
            listener?.onPermissionGranted(requestCode)
            return
        }
        val host = hostActivity() ?: return
        // A rejected permission whose rationale may no longer be shown was denied for good.
        val blocked = rejected.filterNot { ActivityCompat.shouldShowRequestPermissionRationale(host, it) }
        if (blocked.isNotEmpty()) {
            listener?.onPermissionRejectedManyTimes(blocked, requestCode)
        }
    }
}
