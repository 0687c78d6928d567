/*
 * Puts a centred ProgressBar over the activity's content frame and tags it so a later call can
 * find it. Repeated show calls add only one loader, and hide removes it.
 */
package home

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Shows or hides a blocking loader over the screen of [context] (an activity). */
class LoaderHelper(private val context: Context?) {
    fun showLoader(show: Boolean) {
        // A null context or a non-activity context makes every call do nothing.
        val root = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val loader = root.findViewWithTag<View>(TAG)
        // Showing while a loader is already present, or hiding when none is, changes nothing.
        if (show && loader == null) {
            root.addView(
                ProgressBar(context).apply { tag = TAG },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
        } else if (!show && loader != null) {
            root.removeView(loader)
        }
    }

    private companion object {
        const val TAG = "home_loader"
    }
}
