package dv

import android.view.View
import java.lang.ref.WeakReference

/**
 * The home screen's bottom bar with its counters, for members who see the counter (the male PA
 * counter variant). The home screen attaches its bar; screens then show or hide it.
 */
object BottomBarCounterHelper {
    private var bar: WeakReference<View>? = null

    @JvmStatic
    fun attach(bottomBar: View) {
        bar = WeakReference(bottomBar)
    }

    @JvmStatic
    fun showBottomBar() {
        bar?.get()?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hideBottomBar() {
        bar?.get()?.visibility = View.GONE
    }
}
