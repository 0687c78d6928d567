package com.zalvara.android.ui.inbox.expiring.util

import android.content.Context
import app.relationship.scene.getExpiringText
import com.zalvara.android.ui.inbox.expiring.getExpiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.getExpiringState
import com.zalvara.android.ui.profile.detail.data.Profile

/** The expiring tag's tooltip on a card: when the profile's interest expires ("" when it does not). */
fun getTooltipTextContent(context: Context, profile: Profile): String =
    getExpiringText(context, profile.getExpiringState(), profile.getExpiringDaysLeft())
