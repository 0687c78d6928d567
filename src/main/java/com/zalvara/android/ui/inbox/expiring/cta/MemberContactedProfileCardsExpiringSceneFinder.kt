/*
 * Builds and animates the call-to-action cards shown on expiring member contacts. The two builders
 * inflate a profile-card layout, bind one state object to several layout variables, fill in the
 * expiry text when the state is a CurrentMemberState, and can run the matching startAnimation.
 * Each startAnimation extension sets its views' alpha to zero and stages the action buttons, their
 * labels and the expiry row with the animator builder. After that it shows or hides the expiry
 * text.
 */
package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import databinding.ExpiringSentWhatsappCtaBinding
import databinding.ExpiringWhatsappCtaFreeBinding
import databinding.ExpiringWhatsappCtaUpgradeBinding
import databinding.ExpiringWhatsappVipCtaBinding
import databinding.ProfileCardExpiringWhatsappCtaBinding
import databinding.ProfileCardExpiringWhatsappCtaPremiumBinding
import animator.AnimatorSetBuilder
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.CurrentMemberState
import viewstate.ExtraState
import viewstate.SceneTarget

internal fun <T> getProfileCardExpiringWhatsappCta(context: Context, parent: ViewGroup, showCaption: Boolean, animate: Boolean, dataToSet: T): ProfileCardExpiringWhatsappCtaBinding where T: BaseViewState, T: CtaTextHolder, T: ExtraState, T: SceneTarget {

    // attachToRoot is false, so parent only supplies layout params and the caller must add
    // binding.root itself.
    val binding = ProfileCardExpiringWhatsappCtaBinding.inflate(LayoutInflater.from(context), parent, false)
    // The where clause requires one object to implement all four interfaces, so the same instance
    // backs every layout variable below.
    binding.ctaTextHolder = dataToSet
    binding.viewState = dataToSet
    binding.target = dataToSet
    binding.state = dataToSet

    binding.showCaption = showCaption

    // Stays false unless a CurrentMemberState yields non-blank text, and startAnimation then makes
    // expiryText INVISIBLE.
    var hasExpiry = false

    if (dataToSet is CurrentMemberState) {
        val expiryText = getExpiryText(context, dataToSet)
        binding.expiryText.text = expiryText
        // isBlank treats whitespace-only text like empty text, so a value of "  " gives hasExpiry
        // = false.
        hasExpiry = !expiryText.isBlank()
    }

    // With animate false, startAnimation never runs, so expiryText keeps the layout's default
    // visibility and alpha whatever hasExpiry is.
    if (animate) { binding.startAnimation(hasExpiry) }

    return binding
}

/**
 * Follows the same flow as the non-premium builder but takes no caption flag and binds no target,
 * so T need not implement SceneTarget.
 */
internal fun <T> getProfileCardExpiringWhatsappCtaPremium(context: Context, parent: ViewGroup, animate: Boolean, dataToSet: T): ProfileCardExpiringWhatsappCtaPremiumBinding where T: BaseViewState, T: CtaTextHolder, T: ExtraState {

    val binding = ProfileCardExpiringWhatsappCtaPremiumBinding.inflate(LayoutInflater.from(context), parent, false)
    binding.ctaTextHolder = dataToSet
    binding.viewState = dataToSet
    binding.state = dataToSet

    var hasExpiry = false

    // For other state types, expiryText keeps the layout's own text and hasExpiry stays false.
    if (dataToSet is CurrentMemberState) {
        val expiryText = getExpiryText(context, dataToSet)
        binding.expiryText.text = expiryText
        hasExpiry = !expiryText.isBlank()
    }

    if (animate) binding.startAnimation(hasExpiry)

    return binding
}

/**
 * Runs in a fixed order: alpha reset, animator start, then expiry visibility. The three groups get
 * start delays of 500, 300 and 500 ms, and only the buttons also scale from 0 to 1 over 400 ms.
 */
fun ExpiringWhatsappCtaFreeBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvCallConsultant,
            tvWhatsapp,
            ctaWriteMessage,
            ctaCallConsultant,
            expiryText,
            layoutMemberContactedTxtCaption
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    // OvershootInterpolator carries the buttons past full scale before they settle back to 1; the
    // labels and the expiry row follow as further fadeIn groups.
    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvCallConsultant, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption)
            .fadeIn().startDelay(500)
            .start()

    // INVISIBLE rather than GONE keeps the expiry row's space, so the card keeps the same height
    // with or without an expiry, and the fade still runs on the hidden view.
    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/**
 * Uses the same staging as the free variant, with btnUpgrade added to the last fade-in group so it
 * appears together with the expiry row.
 */
fun ExpiringWhatsappCtaUpgradeBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvCallConsultant,
            tvWhatsapp,
            ctaWriteMessage,
            ctaCallConsultant,
            expiryText,
            layoutMemberContactedTxtCaption,
            btnUpgrade
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvCallConsultant, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption, btnUpgrade)
            .fadeIn().startDelay(500)
            .start()

    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/**
 * Uses the same view set and timing as the free variant, applied to the sent-message layout.
 */
fun ExpiringSentWhatsappCtaBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvCallConsultant,
            tvWhatsapp,
            ctaWriteMessage,
            ctaCallConsultant,
            expiryText,
            layoutMemberContactedTxtCaption
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvCallConsultant, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption)
            .fadeIn().startDelay(500)
            .start()

    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/**
 * Uses the same staging as the upgrade variant, with btnUpgrade in the last group, for the VIP
 * layout.
 */
fun ExpiringWhatsappVipCtaBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvCallConsultant,
            tvWhatsapp,
            ctaWriteMessage,
            ctaCallConsultant,
            expiryText,
            layoutMemberContactedTxtCaption,
            btnUpgrade
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaCallConsultant)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvCallConsultant, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption, btnUpgrade)
            .fadeIn().startDelay(500)
            .start()

    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}


/**
 * This premium card has view-contact controls in place of the call-consultant ones and no upgrade
 * button.
 */
fun ProfileCardExpiringWhatsappCtaPremiumBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvViewContact,
            tvWhatsapp,
            ctaWriteMessage,
            ctaViewContact,
            expiryText,
            layoutMemberContactedTxtCaption
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvViewContact, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption)
            .fadeIn().startDelay(500)
            .start()

    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}

/**
 * Called by getProfileCardExpiringWhatsappCta when animate is true; btnUpgrade joins the final
 * fade-in group.
 */
fun ProfileCardExpiringWhatsappCtaBinding.startAnimation(hasExpiry: Boolean)  {

    val views = arrayOf(
            ctaWhatsapp,
            tvMessage,
            tvViewContact,
            tvWhatsapp,
            ctaWriteMessage,
            ctaViewContact,
            expiryText,
            layoutMemberContactedTxtCaption,
            btnUpgrade
    )

    // Hide every view before the staged entrance animation
    views.forEach { it.alpha = 0f }

    AnimatorSetBuilder.animate(ctaWriteMessage, ctaWhatsapp, ctaViewContact)
            .scale(0f, 1f).alpha(1f).duration(400).startDelay(500).interpolator(OvershootInterpolator())
            .andAnimate(tvViewContact, tvMessage, tvWhatsapp)
            .fadeIn().startDelay(300)
            .andAnimate(expiryText, layoutMemberContactedTxtCaption, btnUpgrade)
            .fadeIn().startDelay(500)
            .start()

    expiryText.visibility = if (hasExpiry) View.VISIBLE else View.INVISIBLE
}
