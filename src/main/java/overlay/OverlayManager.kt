package overlay

import android.view.View
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/** The home screen's container for overlays: views shown over every tab, e.g. a call's floating view. */
object OverlayManager {
    private var container: WeakReference<FrameLayout>? = null

    fun setContainer(container: FrameLayout) {
        this.container = WeakReference(container)
    }

    /** Shows [overlay] over the home screen; false when no home screen is up. */
    fun show(overlay: View): Boolean {
        val host = container?.get() ?: return false
        (overlay.parent as? FrameLayout)?.removeView(overlay)
        host.addView(overlay)
        return true
    }

    fun hide(overlay: View) {
        container?.get()?.removeView(overlay)
    }
}
