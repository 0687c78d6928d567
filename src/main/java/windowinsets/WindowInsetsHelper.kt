package windowinsets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The padding a view had before any insets were applied. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

object WindowInsetsHelper {
    /** Calls [block] with each window insets the view receives, and its padding from before. */
    fun doOnApplyWindowInsets(view: View, block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
        val initial = InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            block(v, insets, initial)
            insets
        }
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }
}
