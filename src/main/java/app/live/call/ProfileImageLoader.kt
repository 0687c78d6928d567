/*
 * Loads a call participant's photo into an ImageView with a gender-specific placeholder, in
 * rectangular, round or blurred form, and plays the outgoing call screen's opening motion. The
 * Picasso helpers show the placeholder both while loading and on error; the blurred helper uses
 * Glide instead.
 */
package app.live.call

import android.widget.ImageView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.chat.meet.ui.SceneBinding
import com.zalvara.android.ui.chat.meet.utils.BlurTransformation
import com.zalvara.android.ui.chat.meet.utils.ImageLoaderData
import com.zalvara.android.ui.inbox.stack.custom.GlideApp
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.squareup.picasso.Picasso
import databinding.OutgoingCallScreenBinding

fun loadPicassoPlaceholder(imageLoaderData: ImageLoaderData, imageView: ImageView) {
    // Any gender other than MALE or FEMALE starts no request and leaves the view's current image
    // as it is.
    when (imageLoaderData.gender) {
        GenderEnum.MALE ->
            Picasso.with(imageView.context)
                .load(imageLoaderData.imageUrl)
                .placeholder(R.drawable.ic_meet_male_rectangle)
                .error(R.drawable.ic_meet_male_rectangle)
                .into(imageView)

        GenderEnum.FEMALE ->
            Picasso.with(imageView.context)
                .load(imageLoaderData.imageUrl)
                .placeholder(R.drawable.ic_meet_female_rectangle)
                .error(R.drawable.ic_meet_female_rectangle)
                .into(imageView)

        else -> {}
    }
}

/**
 * Unlike the Picasso helpers, every gender other than MALE falls back to the female placeholder,
 * so an image is always requested.
 */
fun loadBlurredImage(imageLoaderData: ImageLoaderData, imageView: ImageView) {
    GlideApp.with(imageView.context)
        .load(imageLoaderData.imageUrl)
        .placeholder(
            if (imageLoaderData.gender == GenderEnum.MALE) R.drawable.ic_meet_male_rectangle
            else R.drawable.ic_meet_female_rectangle
        )
        .error(
            if (imageLoaderData.gender == GenderEnum.MALE) R.drawable.ic_meet_male_rectangle
            else R.drawable.ic_meet_female_rectangle
        )
        .transform(BlurTransformation(imageView.context, 5.0f))
        .into(imageView)
}

fun loadRoundPlaceholder(imageLoaderData: ImageLoaderData, imageView: ImageView) {
    // Uses the same gender choice as loadPicassoPlaceholder, but with 56dp round placeholders.
    when (imageLoaderData.gender) {
        GenderEnum.MALE -> {
            Picasso.with(imageView.context)
                .load(imageLoaderData.imageUrl)
                .placeholder(R.drawable.ic_male_round_placeholder_56dp)
                .error(R.drawable.ic_male_round_placeholder_56dp)
                .into(imageView)
        }
        GenderEnum.FEMALE -> {
            Picasso.with(imageView.context)
                .load(imageLoaderData.imageUrl)
                .placeholder(R.drawable.ic_female_round_placeholder_56dp)
                .error(R.drawable.ic_female_round_placeholder_56dp)
                .into(imageView)
        }
        else -> {}
    }
}

fun prepareOutgoingScene(outgoingCallScreen: SceneBinding<OutgoingCallScreenBinding>) {
    with(outgoingCallScreen.binding.motionLayout) {
        // The transition has to be set before transitionToEnd, which then animates from callBegin
        // to visibleUI over 350 ms.
        setTransition(R.id.callBegin, R.id.visibleUI)
        setTransitionDuration(350)
        transitionToEnd()
    }
}
