package com.zalvara.android.ui.inbox.stack

import avatars.AvatarStats
import items.DisplayItem

/** The upgrade pitch card of the stacked inbox, showing the avatars of the profiles accepted so far. */
data class UpgradePitch(val avatarStats: AvatarStats) : DisplayItem
