package com.zalvara.android.ui.matches.revamp

/** The matches screen's tabs, as a child sees them. */
typealias MatchesTabsHost = ICanProvideCurrentTab
