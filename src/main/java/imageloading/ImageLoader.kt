package imageloading

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a network image into an image view. */
object ImageLoader {
    fun load(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
