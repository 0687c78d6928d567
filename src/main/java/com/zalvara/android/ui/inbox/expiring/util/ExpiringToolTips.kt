package com.zalvara.android.ui.inbox.expiring.util

import android.view.View
import android.widget.TextView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.tool_tip.BalloonUtils

/**
 * Tells, over [anchor], how many days the profile's interest in the member has left before it
 * expires; [onShown] runs once the tooltip is up.
 */
fun showToolTipForExpiringInterest(anchor: View, profile: Profile, onShown: () -> Unit) {
    val days = profile.relationshipActions.expiryDaysLeft
    showExpiryToolTip(anchor, anchor.resources.getQuantityString(R.plurals.tooltip_expiring_interest, days, days), onShown)
}

/**
 * Tells, over [anchor], how many days the member's connect has left before it expires; a free
 * member is told that premium members' connects can be renewed.
 */
fun showToolTipForExpiringConnects(anchor: View, profile: Profile, isPremium: Boolean, onShown: () -> Unit) {
    val days = profile.relationshipActions.expiryDaysLeft
    val text = anchor.resources.getQuantityString(R.plurals.tooltip_expiring_connect, days, days) +
        if (isPremium) "" else " " + anchor.context.getString(R.string.tooltip_expiring_connect_free)
    showExpiryToolTip(anchor, text, onShown)
}

private fun showExpiryToolTip(anchor: View, text: String, onShown: () -> Unit) {
    val balloon = BalloonUtils.getCustomBalloonForLargeText(anchor.context, BalloonUtils.Companion.TooltipConfig(0.7f))
    balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt)?.text = text
    balloon.showAlignTop(anchor)
    onShown()
}
