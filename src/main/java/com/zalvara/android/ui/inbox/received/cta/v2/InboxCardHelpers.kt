package com.zalvara.android.ui.inbox.received.cta.v2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.assameseshaadi.android.R
import com.skydoves.balloon.Balloon
import com.zalvara.android.utils.tool_tip.BalloonUtils
import databinding.ExpiringSentWhatsappCtaBinding
import databinding.ProfileCardExpiringWhatsappCtaBinding
import viewstate.CurrentMemberState
import viewstate.InvitationSentState

/** The filtered-out card's title and message: the first and last entries of the gendered array. */
internal fun buildMemberLabels(context: Context, female: Boolean): Pair<String, String> {
    val arrayId = if (female) R.array.filtered_out_communication_cta_female
    else R.array.filtered_out_communication_cta_male
    return context.resources.getStringArray(arrayId).let { Pair(it.first(), it.last()) }
}

/**
 * Fills both balloons with the gendered filtered-out text and shows the bottom one under an anchor
 * that sits beneath the app bar, the top one above it otherwise. context must be an Activity.
 */
internal fun showFilterTooltip(context: Context, top: Balloon, bottom: Balloon, anchor: View, female: Boolean) {
    val text = context.getString(
        if (female) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male
    )
    top.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = text
    bottom.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = text
    if (BalloonUtils.getViewLocationCoordinates(anchor)[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
        bottom.showAlignBottom(anchor)
        BalloonUtils.handleToolTipDismiss(context, bottom)
    } else {
        top.showAlignTop(anchor)
        BalloonUtils.handleToolTipDismiss(context, top)
    }
}

/** The plain warning of older API levels, anchored on the tapped view. */
internal fun showCommunicationWarning(context: Context, messageRes: Int, anchor: View) {
    BalloonUtils.showToolTipForAPI23(context, messageRes, anchor, anchor)
}

/** The WhatsApp card of a sent invitation: its CTA text as caption, and the expiry line. */
internal fun inflateWhatsappCard(context: Context, parent: ViewGroup, viewState: InvitationSentState): ExpiringSentWhatsappCtaBinding =
    ExpiringSentWhatsappCtaBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        setViewState(viewState)
        setCtaListener(viewState)
        tvCaption.text = viewState.ctaText
        expiryText.text = com.zalvara.android.ui.inbox.expiring.cta.getExpiryText(context, viewState.expiryState, viewState.expiryDaysLeft)
    }

/** The contact-directly card of a contacted member, with [caption] over its CTAs. */
internal fun inflateContactDirectlyCard(
    context: Context,
    parent: ViewGroup,
    caption: String,
    viewState: CurrentMemberState
): ProfileCardExpiringWhatsappCtaBinding =
    ProfileCardExpiringWhatsappCtaBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        this.viewState = viewState
        target = viewState
        state = viewState
        setCtaListener(viewState)
        showCaption = true
        executePendingBindings()
        tvCaption.text = caption
    }

/** The reminder tip over a WhatsApp card, once the card is laid out. */
internal fun showTooltip(binding: ViewDataBinding) = showTipAbove(binding, R.string.tooltip_reminder)

/** The contact tip over a contact-directly card, once the card is laid out. */
internal fun showContactTooltip(binding: ViewDataBinding) = showTipAbove(binding, R.string.tooltip_contact_directly)

private fun showTipAbove(binding: ViewDataBinding, textRes: Int) {
    val context = binding.root.context
    val balloon = BalloonUtils.getCustomBalloonForReminderTop(context)
    balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = context.getString(textRes)
    binding.root.post {
        if (binding.root.isAttachedToWindow) balloon.showAlignTop(binding.root)
    }
}
