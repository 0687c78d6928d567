package com.zalvara.android.ui.inbox.expiring.util

import android.view.View
import com.zalvara.android.ui.profile.detail.data.Profile

/** The tooltips a profile card asks its host screen to show. */
enum class ToolTipType { ExpiringInterest, ExpiringConnects }

/**
 * A screen that shows a card's tooltips anchored to one of its views; [onShown] runs once the
 * tooltip is up.
 */
interface ICanShowToolTip {
    fun showToolTip(type: ToolTipType, anchor: View, profile: Profile, onShown: () -> Unit)
}
