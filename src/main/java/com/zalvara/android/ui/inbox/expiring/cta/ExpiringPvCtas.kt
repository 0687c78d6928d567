package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import animator.AnimatorSetBuilder
import databinding.ExpiringVipBinding
import databinding.PremiumExpiryBinding
import databinding.ProfileCardExpiringWhatsappCtaBinding
import databinding.ProfileCardExpiringWhatsappCtaPremiumBinding
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.ExtraState
import viewstate.SceneTarget

/**
 * The profile page's WhatsApp CTA for an expiring interest, with the expiry line and the caption
 * (title) the scene worked out. The caption row shows only when there is a title; blank expiry text
 * keeps the expiry line hidden when animated.
 */
internal fun <T> getExpiringPVWhatsappCta(
    context: Context,
    sceneRoot: ViewGroup,
    allowMale: Boolean,
    animate: Boolean,
    expiryText: String,
    title: String,
    viewState: T
): ProfileCardExpiringWhatsappCtaBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget =
    ProfileCardExpiringWhatsappCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
        ctaTextHolder = viewState
        this.viewState = viewState
        target = viewState
        state = viewState
        ctaListener = viewState
        isMale = allowMale
        showCaption = title.isNotEmpty()
        // The pending pass would put the CTA text in the caption; the title replaces it after.
        executePendingBindings()
        tvCaption.text = title
        this.expiryText.text = expiryText
        if (animate) startAnimation(expiryText.isNotBlank())
    }

/** As above for a premium member: no caption title and no upgrade button. */
internal fun <T> getExpiringPVWhatsappCtaPremium(
    context: Context,
    sceneRoot: ViewGroup,
    animate: Boolean,
    expiryText: String,
    viewState: T
): ProfileCardExpiringWhatsappCtaPremiumBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState =
    ProfileCardExpiringWhatsappCtaPremiumBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
        ctaTextHolder = viewState
        this.viewState = viewState
        state = viewState
        this.expiryText.text = expiryText
        if (animate) startAnimation(expiryText.isNotBlank())
    }

/**
 * The VIP expiring card's entrance: the action pops in, then the label and the expiry line fade
 * in. The expiry line stays INVISIBLE (keeping its space) when it has no text.
 */
internal fun startAnimation(binding: ExpiringVipBinding, hasExpiry: Boolean) = with(binding) {
    arrayOf(cardAction, expiryLabel, expiryText).forEach { it.alpha = 0f }
    AnimatorSetBuilder.animate(cardAction)
        .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
        .andAnimate(expiryLabel, expiryText)
        .fadeIn().startDelay(300)
        .start()
    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/** The premium expiry card's entrance, as the VIP card's with its caption and expiry line. */
internal fun startAnimation(binding: PremiumExpiryBinding, hasExpiry: Boolean) = with(binding) {
    arrayOf(cardAction, textViewCaption, textViewExpiry).forEach { it.alpha = 0f }
    AnimatorSetBuilder.animate(cardAction)
        .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
        .andAnimate(textViewCaption, textViewExpiry)
        .fadeIn().startDelay(300)
        .start()
    textViewExpiry.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}
