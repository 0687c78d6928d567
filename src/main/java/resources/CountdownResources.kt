package resources

import com.assameseshaadi.android.R

/** Animations of the countdown screens. */
object Anims {
    val thumbnailEnter: Int = R.anim.live_card_enter
}

/** Animations of the live card. */
object Animations {
    val cardEntrance: Int = R.anim.live_card_enter
}

/** Avatar backgrounds of the countdown screen. */
object Drawables {
    val femaleAvatarBackground: Int = R.drawable.live_avatar_female
    val defaultAvatarBackground: Int = R.drawable.live_avatar_default
}

/** Placeholders shown while the live card's profile photo loads. */
object Placeholders {
    val maleImage: Int = R.drawable.live_avatar_default
    val femaleImage: Int = R.drawable.live_avatar_female
}

/** Texts of the countdown screen. */
object Strings {
    val blockSubtitle: Int = R.string.live_block_subtitle
    val blockCta: Int = R.string.live_block_cta
}
