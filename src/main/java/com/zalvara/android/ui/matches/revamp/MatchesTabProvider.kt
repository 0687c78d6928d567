package com.zalvara.android.ui.matches.revamp

import com.google.android.material.tabs.TabLayout

/**
 * Implementers supply the TabLayout tab that represents them; null while no tab is showing.
 */
interface MatchesTabProvider : ICanProvideCurrentTab {
    ///is used for getting tab data
    fun getTab() : TabLayout.Tab?

    /** The same tab, for the children that ask their parent for its current tab. */
    override fun getCurrentTab(): TabLayout.Tab? = getTab()
}
