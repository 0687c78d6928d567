package com.zalvara.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import java.io.IOException
import java.net.URL

/** Fetches images for notifications, on the calling (worker) thread, and crops them round. */
object ImageUtils {

    /** The image at [url], decoded; throws when it can't be fetched or decoded. */
    @JvmStatic
    @Throws(IOException::class)
    fun getNormalBitmapWithException(url: String?): Bitmap {
        URL(url).openStream().use { stream ->
            return BitmapFactory.decodeStream(stream) ?: throw IOException("not an image: $url")
        }
    }

    /** The image at [url] cropped round, or null when it can't be fetched or decoded. */
    @JvmStatic
    fun getBitmap(url: String?): Bitmap? = try {
        getCircleBitmap(getNormalBitmapWithException(url))
    } catch (e: Exception) {
        null
    }

    /** The largest centred circle of [bitmap], outside it transparent; null for a null bitmap. */
    @JvmStatic
    fun getCircleBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val left = (bitmap.width - size) / 2
        val top = (bitmap.height - size) / 2
        canvas.drawBitmap(bitmap, Rect(left, top, left + size, top + size), Rect(0, 0, size, size), paint)
        return output
    }

    /**
     * A Picasso transformation that rounds the image's corners by [radius] pixels, inset by
     * [margin] pixels on each side.
     */
    class RoundedTransformation(private val radius: Int, private val margin: Int) : com.squareup.picasso.Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
            val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            Canvas(output).drawRoundRect(
                android.graphics.RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat()),
                radius.toFloat(), radius.toFloat(), paint
            )
            if (source != output) source.recycle()
            return output
        }

        override fun key(): String = "rounded(radius=$radius, margin=$margin)"
    }
}
