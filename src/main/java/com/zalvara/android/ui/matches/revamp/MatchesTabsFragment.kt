package com.zalvara.android.ui.matches.revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/**
 * The host of the matches tabs: a tab strip whose labels come in the [ARG_TABS] argument. The
 * matches lists it hosts read the selected tab to know whether they are the one on screen.
 */
class MatchesTabsFragment : Fragment() {
    private var tabLayout: TabLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tabs = TabLayout(context).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            requireArguments().getStringArray(ARG_TABS)?.forEach { addTab(newTab().setText(it)) }
        }
        tabLayout = tabs
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
        }
    }

    override fun onDestroyView() {
        tabLayout = null
        super.onDestroyView()
    }

    /** The tab on screen; null while the view doesn't exist or no tab is selected. */
    fun getSelectedTab(): TabLayout.Tab? {
        val tabs = tabLayout ?: return null
        val position = tabs.selectedTabPosition
        return if (position < 0) null else tabs.getTabAt(position)
    }

    companion object {
        const val ARG_TABS = "tabs"
    }
}
