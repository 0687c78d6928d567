package blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * A blurred picture of a view, used as the backdrop of an overlay: the view is drawn at an eighth
 * of its size and scaled back up with filtering, which smears its details.
 */
class ViewBlur private constructor(private val context: Context) {

    private var captured: Bitmap? = null

    /** Draws [view] as it is now; a view not laid out yet gives a 1x1 picture. */
    fun capture(view: View): ViewBlur {
        val width = maxOf(view.width, 1)
        val height = maxOf(view.height, 1)
        val small = Bitmap.createBitmap(maxOf(width / SCALE, 1), maxOf(height / SCALE, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        canvas.scale(small.width.toFloat() / width, small.height.toFloat() / height)
        view.draw(canvas)
        captured = Bitmap.createScaledBitmap(small, width, height, true)
        return this
    }

    /** The blurred picture; capture must come first. */
    fun get(): Bitmap = captured ?: throw IllegalStateException("capture a view first")

    companion object {
        private const val SCALE = 8

        fun with(context: Context): ViewBlur = ViewBlur(context)
    }
}
