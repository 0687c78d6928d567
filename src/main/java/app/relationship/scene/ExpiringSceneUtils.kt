/*
 * Builds the expiring-profile call-to-action scenes in a standard layout and a premium layout.
 * Each public bind function hands off to a private builder. The builder inflates the binding
 * detached from its parent, binds one state object to several layout variables and fills the
 * expiry text according to the state's concrete type. The animate functions then zero the alpha of
 * the animated views, start a three-stage AnimatorSetBuilder sequence, and show or hide the expiry
 * text depending on whether any text was produced.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import databinding.ExpiringPremiumBinding
import databinding.ExpiringSceneBinding
import com.zalvara.android.ui.inbox.expiring.cta.getCaptionForPremiumUsers
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import animator.AnimatorSetBuilder
import viewstate.BaseViewState
import viewstate.CtaTextHolder
import viewstate.CurrentMemberState
import viewstate.ExtraState
import viewstate.InvitationSentState
import viewstate.SceneTarget

fun <T> bindExpiringScene(
    context: Context,
    group: ViewGroup,
    isPremium: Boolean,
    shouldAnimate: Boolean,
    sceneTarget: T
): ExpiringSceneBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget {
    return createExpiringScene(context, group, isPremium, shouldAnimate, sceneTarget)
}

/**
 * The parameter order here is sceneTarget then shouldAnimate, the reverse of bindExpiringScene, so
 * positional callers must match it. T does not need SceneTarget, because the premium builder sets
 * no sceneTarget variable.
 */
fun <T> bindPremiumExpiringScene(
    context: Context,
    group: ViewGroup,
    isPremium: Boolean,
    sceneTarget: T,
    shouldAnimate: Boolean
): ExpiringPremiumBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState {
    return createPremiumExpiringScene(context, group, isPremium, sceneTarget, shouldAnimate)
}

private fun <T> createExpiringScene(
    context: Context,
    group: ViewGroup,
    isPremium: Boolean,
    shouldAnimate: Boolean,
    sceneTarget: T
): ExpiringSceneBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState, T : SceneTarget {
    // Passing false as the last argument leaves adding the view to group up to the caller. The
    // generic bounds let the same sceneTarget fill all four binding variables with type safety.
    return ExpiringSceneBinding.inflate(LayoutInflater.from(context), group, false).also {
        it.ctaTextHolder = sceneTarget
        it.baseViewState = sceneTarget
        it.sceneTarget = sceneTarget
        it.extraState = sceneTarget
        it.shouldAnimate = isPremium
        // Only a CurrentMemberState gets expiry text. Any other state leaves expiryText as
        // inflated and counts as having no text. Blank text such as "  " also counts as none.
        val hasText = if (sceneTarget is CurrentMemberState) {
            val text = getExpiryText(context, sceneTarget)
            it.expiryText.text = text
            text.isNotBlank()
        } else false

        if (shouldAnimate) {
            animateExpiringScene(it, hasText)
        }
    }
}

private fun <T> createPremiumExpiringScene(
    context: Context,
    group: ViewGroup,
    isPremium: Boolean,
    sceneTarget: T,
    shouldAnimate: Boolean
): ExpiringPremiumBinding where T : BaseViewState, T : CtaTextHolder, T : ExtraState {

    return ExpiringPremiumBinding.inflate(LayoutInflater.from(context), group, false).also {
        it.ctaTextHolder = sceneTarget
        it.baseViewState = sceneTarget
        it.extraState = sceneTarget
        // The when takes the first matching branch, so a state implementing both types is read as
        // an InvitationSentState. Any other state gets an empty string, which clears any text the
        // layout had.
        val text = when (sceneTarget) {
            is InvitationSentState -> getExpiryText(context, sceneTarget)
            is CurrentMemberState -> getExpiryText(context, sceneTarget)
            else -> ""
        }
        it.expiryText.text = text
        val hasText = text.isNotBlank()
        it.caption.text = getCaptionForPremiumUsers(context, shouldAnimate)

        if (isPremium) {
            animatePremiumExpiringScene(it, hasText)
        }
    }
}

fun animateExpiringScene(view: ExpiringSceneBinding, hasText: Boolean) {
    // Setting alpha to zero before starting keeps these views from showing at full opacity during
    // the first start delay. Each view zeroed here is passed to one of the three groups below.
    listOf(
        view.primaryButton,
        view.firstLabel,
        view.secondLabel,
        view.thirdLabel,
        view.subtitle,
        view.caption,
        view.expiryText,
        view.footerText,
        view.footerIcon
    ).forEach { it.alpha = 0f }

    // The groups are chained in this order: first subtitle, button and caption (400 ms, 500 ms
    // delay, overshoot), then the three labels with a 300 ms delay, then the expiry and footer
    // views with a 500 ms delay.
    AnimatorSetBuilder.together(view.subtitle, view.primaryButton, view.caption).alpha(0f, 1f)
        .alpha(1f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .followedBy(view.secondLabel, view.firstLabel, view.thirdLabel)
        .chain()
        .startDelay(300)
        .followedBy(view.expiryText, view.footerText, view.footerIcon)
        .chain()
        .startDelay(500)
        .start()

    // INVISIBLE, unlike GONE, keeps the expiry text's space in the layout, so the surrounding
    // views do not shift when there is no text.
    view.expiryText.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
}

fun animatePremiumExpiringScene(view: ExpiringPremiumBinding, hasText: Boolean) {
    listOf(
        view.secondaryButton,
        view.footerText,
        view.firstLabel,
        view.secondLabel,
        view.thirdLabel,
        view.caption2,
        view.expiryText,
        view.caption
    ).forEach { it.alpha = 0f }

    // Uses the same staging as the standard scene. The first group here is thirdLabel, the
    // secondary button and caption2, and the last group holds only expiryText and caption.
    AnimatorSetBuilder.together(view.thirdLabel, view.secondaryButton, view.caption2).alpha(0f, 1f)
        .alpha(1f)
        .duration(400)
        .startDelay(500)
        .interpolator(OvershootInterpolator())
        .followedBy(view.firstLabel, view.footerText, view.secondLabel)
        .chain()
        .startDelay(300)
        .followedBy(view.expiryText, view.caption)
        .chain()
        .startDelay(500)
        .start()

    view.expiryText.visibility = if (hasText) View.VISIBLE else View.INVISIBLE
}
