package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ExpiringSentWhatsappCtaBinding
import viewstate.BaseViewState
import viewstate.ExpiringCardState

/** The expiry line of a card whose state says how close its invitation is to expiring. */
internal fun getExpiryText(context: Context, state: ExpiringCardState): String =
    getExpiryText(context, state.expiryState, state.expiryDaysLeft)

/** The premium member's WhatsApp card for an expiring sent invitation, with its caption and expiry line. */
internal fun getSentExpiringWhatsappCtaPremium(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringSentWhatsappCtaBinding =
    ExpiringSentWhatsappCtaBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        setViewState(viewState)
        setCtaListener(viewState)
        tvCaption.text = caption
        this.expiryText.text = expiryText
    }

/** Animates the card in; the expiry line shows when it has text. */
internal fun startAnimation(binding: ExpiringSentWhatsappCtaBinding) =
    binding.startAnimation(binding.expiryText.text.isNotBlank())
