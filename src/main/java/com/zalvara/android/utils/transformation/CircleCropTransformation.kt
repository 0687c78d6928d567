package com.zalvara.android.utils.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the loaded picture to a circle of [size] pixels across, the
 * picture scaled to fill it and centred. A [borderWidth] above 0 draws a white ring of that many
 * pixels around the circle's edge.
 */
class CircleCropTransformation @JvmOverloads constructor(
    private val size: Int,
    private val borderWidth: Int = 0
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val scale = size.toFloat() / minOf(source.width, source.height)
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((size - source.width * scale) / 2f, (size - source.height * scale) / 2f)
        }
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        val canvas = Canvas(output)
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        if (borderWidth > 0) {
            val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = Color.WHITE
                strokeWidth = borderWidth.toFloat()
            }
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, ring)
        }
        // Picasso requires the source to be recycled once a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    /** Picasso caches transformed pictures under this key, so it names both sizes. */
    override fun key(): String = "circle_crop(size=$size, border=$borderWidth)"
}
