package com.zalvara.android.ui.matches.revamp

/** A profile of the premium matches carousel. */
interface PremiumMatchItem : items.DisplayItem
