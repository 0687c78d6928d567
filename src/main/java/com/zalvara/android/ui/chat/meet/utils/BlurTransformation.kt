/*
 * Glide hands transform the loaded bitmap; its pixels are copied into a row-major array, blurred
 * once along rows and once along columns, and written into a same-size bitmap from Glide's pool.
 * The radius alone identifies the transformation, through equals, hashCode and the disk cache key,
 * so cached results are shared by every instance with the same radius.
 */
package com.zalvara.android.ui.chat.meet.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * Blurs a loaded picture: each pixel becomes the mean of the pixels within [radius] of it, taken
 * along rows and then along columns.
 */
class BlurTransformation(context: Context, private val radius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // A radius below 0.5 rounds to 0 and is raised to 1, so away from the edges each window
        // spans at least three pixels.
        val r = radius.roundToInt().coerceAtLeast(1)
        val rows = blur(pixels, width, height, r, 1, width)
        // The second pass swaps the roles: each line is a column, the next line starts one pixel
        // on, and pixels within a line are a row (width) apart.
        val blurred = blur(rows, height, width, r, width, 1)
        return pool.get(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(blurred, 0, width, 0, 0, width, height)
        }
    }

    /** One pass over [lines] lines of [length] pixels, [step] apart within a line. */
    private fun blur(src: IntArray, length: Int, lines: Int, r: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the edges and n counts only the pixels inside it: with
                // r = 2, i = 0 averages pixels 0 to 2, so n = 3.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (j in from..to) {
                    val p = src[start + j * step]
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                val n = to - from + 1
                out[start + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = radius.hashCode()
}
