package com.zalvara.android.ui.matches.revamp

import android.view.View
import androidx.fragment.app.Fragment
import databinding.FragmentMatchesBinding

/**
 * Fills the upgrade banner of an empty matches list. Only one of the two banners is shown: the
 * one loaded hides the other, and a tap on it opens the list's refine screen through the empty
 * state's action.
 */
object MatchesBannerLoader {

    @JvmStatic
    fun loadDefault(fragment: Fragment, binding: FragmentMatchesBinding) {
        if (!fragment.isAdded) return
        val emptyState = binding.emptyState
        emptyState.alternateBanner.root.visibility = View.GONE
        emptyState.defaultBanner.root.setOnClickListener { emptyState.emptyAction.performClick() }
    }

    @JvmStatic
    fun loadAlternate(fragment: Fragment, binding: FragmentMatchesBinding) {
        if (!fragment.isAdded) return
        val emptyState = binding.emptyState
        emptyState.defaultBanner.root.visibility = View.GONE
        emptyState.alternateBanner.root.setOnClickListener { emptyState.emptyAction.performClick() }
    }
}
