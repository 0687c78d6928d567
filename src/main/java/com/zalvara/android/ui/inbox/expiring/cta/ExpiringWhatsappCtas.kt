package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.assameseshaadi.android.R
import databinding.ExpiringSentWhatsappCtaBinding
import databinding.ExpiringWhatsappCtaFreeBinding
import databinding.ExpiringWhatsappVipCtaBinding
import viewstate.BaseViewState

/** The caption under an expiring interest for a member without premium: the sentence goes on to the upgrade. */
internal fun getCaption(context: Context, maleUser: Boolean): String =
    context.getString(if (maleUser) R.string.to_contact_her_directly_2 else R.string.to_contact_him_directly_2)

/** The WhatsApp, message and call-consultant card of an expiring interest, with its caption and expiry line. */
internal fun getExpiringWhatsappCtaFree(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringWhatsappCtaFreeBinding =
    ExpiringWhatsappCtaFreeBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        setViewState(viewState)
        setCtaListener(viewState)
        setProfileListener(viewState)
        tvCaption.text = caption
        this.expiryText.text = expiryText
    }

/** The same card for a member on the premium pitch; the caption says whether an upgrade is needed. */
internal fun getExpiringWhatsappCtaPremium(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringWhatsappCtaFreeBinding = getExpiringWhatsappCtaFree(context, parent, caption, expiryText, viewState)

/** A free member's WhatsApp card for an expiring interest that the member sent. */
internal fun getSentExpiringWhatsappCtaFree(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringSentWhatsappCtaBinding = getSentExpiringWhatsappCtaPremium(context, parent, caption, expiryText, viewState)

/** The VIP card of an expiring interest: the contact CTAs plus the upgrade button. */
internal fun getExpiringWhatsappVipCta(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringWhatsappVipCtaBinding =
    ExpiringWhatsappVipCtaBinding.inflate(LayoutInflater.from(context), parent, false).apply {
        setViewState(viewState)
        setCtaListener(viewState)
        setProfileListener(viewState)
        setActionListener(viewState)
        setExpiringState(viewState)
        tvCaption.text = caption
        this.expiryText.text = expiryText
    }

/** A free member's card of an expiring interest from a VIP profile. */
internal fun getExpiringWhatsappFreeVipCta(
    context: Context,
    parent: ViewGroup,
    caption: String,
    expiryText: String,
    viewState: BaseViewState
): ExpiringWhatsappCtaFreeBinding = getExpiringWhatsappCtaFree(context, parent, caption, expiryText, viewState)
