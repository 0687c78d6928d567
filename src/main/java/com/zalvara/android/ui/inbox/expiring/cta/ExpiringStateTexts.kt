package com.zalvara.android.ui.inbox.expiring.cta

import android.content.Context
import app.relationship.scene.getExpiringText
import com.assameseshaadi.android.R
import viewstate.CurrentMemberState
import viewstate.InvitationSentState

/** The expiry line of an interest the member sent. */
internal fun getExpiryText(context: Context, state: CurrentMemberState): String =
    getExpiringText(context, state.expiryState, state.expiryDaysLeft)

/** The expiry line of an interest the member received. */
internal fun getExpiryText(context: Context, state: InvitationSentState): String =
    getExpiringText(context, state.expiryState, state.expiryDaysLeft)

/** The caption under an expiring interest: premium members can contact directly, others are asked to upgrade. */
internal fun getCaptionForPremiumUsers(context: Context, premium: Boolean): String =
    context.getString(if (premium) R.string.expiring_caption_premium else R.string.expiring_caption_upgrade)
