package com.zalvara.android.ui.matches.revamp

import com.google.android.material.tabs.TabLayout

/** A parent with tabs that tells its children which tab is selected (null when none). */
interface ICanProvideCurrentTab {
    fun getCurrentTab(): TabLayout.Tab?
}
