package imageloading

import android.content.Context
import androidx.core.content.ContextCompat
import com.assameseshaadi.android.R
import com.squareup.picasso.RequestCreator

/**
 * Shows a round avatar placeholder while the photo loads and when it fails. Under photo
 * gamification (the member has no photo of their own) it is the locked-photo placeholder.
 */
fun RequestCreator.applyAvatarPlaceholder(context: Context, photoGamification: Boolean): RequestCreator {
    val drawable = ContextCompat.getDrawable(
        context,
        if (photoGamification) R.drawable.ic_avatar_locked_placeholder else R.drawable.ic_avatar_placeholder
    ) ?: return this
    return placeholder(drawable).error(drawable)
}
