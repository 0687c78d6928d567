/*
 * Gives eight CTA bindings the same entrance animation; they differ only in the binding and in the
 * third button and label used. Each function sets six views to alpha 0 and then builds one
 * AnimatorSetBuilder chain. In it the three buttons fade from 0 to 1 together, scaled to 1, over
 * 400 ms after a 500 ms delay with an overshoot interpolator. The three labels are passed to
 * followedBy and, after chain(), get a 300 ms delay before start().
 */
package relationship.layout.factory

import android.view.View
import android.view.animation.OvershootInterpolator
import databinding.AnimatedBinding
import databinding.CallConsultantAltCtaBinding
import databinding.CallConsultantCtaBinding
import databinding.CallConsultantDarkCtaBinding
import databinding.CallConsultantLightCtaBinding
import databinding.CompactPromptBinding
import databinding.SheetPromptBinding
import databinding.WhatsappCtaBinding
import animator.AnimatorSetBuilder

/**
 * Here the third button and label are ctaViewContact and tvViewContact; every function also uses
 * ctaWriteMessage, ctaWhatsapp, tvMessage and tvWhatsapp.
 */
internal fun WhatsappCtaBinding.animateWhatsappViews() {
    // Hiding first is needed because the animation waits 500 ms before running, and without this
    // every view would show at its layout alpha during that delay.
    sequenceOf(ctaWhatsapp, tvMessage, tvViewContact, tvWhatsapp, ctaWriteMessage, ctaViewContact).forEach { it.alpha = 0f }
    // With the 500 ms delay and 400 ms duration set here, the buttons' fade spans roughly 500 to
    // 900 ms after start().
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvViewContact, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Same sequence with ctaCallConsultant and tvCallConsultant as the third button and label.
 */
internal fun CallConsultantCtaBinding.animateCallConsultantViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvCallConsultant, tvWhatsapp, ctaWriteMessage, ctaCallConsultant).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvCallConsultant, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Animates ctaCallConsultant and tvCallConsultant, identical to the CallConsultantCtaBinding
 * version.
 */
internal fun CallConsultantAltCtaBinding.animateViewContactViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvCallConsultant, tvWhatsapp, ctaWriteMessage, ctaCallConsultant).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvCallConsultant, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Same call-consultant sequence for CallConsultantDarkCtaBinding.
 */
internal fun CallConsultantDarkCtaBinding.animateCallConsultantDarkViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvCallConsultant, tvWhatsapp, ctaWriteMessage, ctaCallConsultant).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvCallConsultant, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Same call-consultant sequence for CallConsultantLightCtaBinding.
 */
internal fun CallConsultantLightCtaBinding.animateCallConsultantAltViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvCallConsultant, tvWhatsapp, ctaWriteMessage, ctaCallConsultant).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvCallConsultant, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Same view-contact sequence as the WhatsappCtaBinding version, for AnimatedBinding.
 */
internal fun AnimatedBinding.animateViewContactAltViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvViewContact, tvWhatsapp, ctaWriteMessage, ctaViewContact).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvViewContact, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Called by inflateSheetAnimated when ctaEnabled is true, right after the binding's variables are
 * set.
 */
internal fun SheetPromptBinding.animateViewContactOutlineViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvViewContact, tvWhatsapp, ctaWriteMessage, ctaViewContact).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvViewContact, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}

/**
 * Called by inflateCompactAnimated when ctaEnabled is true; same view-contact sequence.
 */
internal fun CompactPromptBinding.animateViewContactSmallViews() {
    sequenceOf(ctaWhatsapp, tvMessage, tvViewContact, tvWhatsapp, ctaWriteMessage, ctaViewContact).forEach { it.alpha = 0f }
    AnimatorSetBuilder.together(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
        .alpha(0f, 1f)
        .scale(1f)
        .duration(400L)
        .startDelay(500L)
        .interpolator(OvershootInterpolator())
        .followedBy(tvViewContact, tvMessage, tvWhatsapp)
        .chain()
        .startDelay(300L)
        .start()
}
