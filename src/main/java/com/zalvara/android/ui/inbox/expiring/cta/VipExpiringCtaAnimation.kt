package com.zalvara.android.ui.inbox.expiring.cta

import android.view.View
import android.view.animation.OvershootInterpolator
import animator.AnimatorSetBuilder
import databinding.VipExpiringCtaBinding

/**
 * The VIP pending interest's entrance, as the VIP expiring card's: the action pops in, then the
 * expiry line fades in. The expiry line stays INVISIBLE (keeping its space) when it has no text.
 */
internal fun startAnimation(binding: VipExpiringCtaBinding, hasExpiry: Boolean) = with(binding) {
    arrayOf(cardAction, tvExpiry).forEach { it.alpha = 0f }
    AnimatorSetBuilder.animate(cardAction)
        .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
        .andAnimate(tvExpiry)
        .fadeIn().startDelay(300)
        .start()
    tvExpiry.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/**
 * The VIP pending interest's entrance on the profile page: the action pops in, then the contact
 * label and the expiry line fade in. The expiry line stays INVISIBLE when it has no text.
 */
internal fun startAnimation(binding: databinding.ExpiringProfileBinding, hasExpiry: Boolean) = with(binding) {
    arrayOf(cardAction, contactLabel, expiryText).forEach { it.alpha = 0f }
    AnimatorSetBuilder.animate(cardAction)
        .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
        .andAnimate(contactLabel, expiryText)
        .fadeIn().startDelay(300)
        .start()
    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}
