package repo.profile

import android.content.Context
import com.bumptech.glide.Glide
import javax.inject.Inject

/** Loads profile photos into the image cache before a list shows them. */
open class ProfileImageFetcher @Inject constructor(private val context: Context) {
    open fun prefetch(urls: List<String>) {
        if (urls.isEmpty()) return
        val glide = Glide.with(context.applicationContext)
        urls.forEach { glide.load(it).preload() }
    }
}
